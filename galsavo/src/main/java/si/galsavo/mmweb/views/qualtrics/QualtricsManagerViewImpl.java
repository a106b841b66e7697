/*
 * Implements the manager view on top of the search view, showing tray notifications through Vaadin
 * and delegating the quick-options window to the proxy's view shower.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mmweb.data.ProxyViewData;

public class QualtricsManagerViewImpl extends QualtricsSearchViewImpl implements QualtricsManagerView {

	public QualtricsManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQualtricsQuickOptionsView(VSurveyEvents surveyEventsSelected) {
		// Passes this view's presenter event bus along with the selected row.
		getProxy().getViewShower()
		.showQualtricsQuickOptionsView(getPresenterEventBus(), surveyEventsSelected);
	}
	
	

}

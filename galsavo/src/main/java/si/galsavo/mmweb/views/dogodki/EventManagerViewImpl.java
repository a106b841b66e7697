/*
 * Implements the manager view's actions. It shows a tray notification and passes each open request
 * to the proxy's view shower together with this view's presenter bus.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import si.galsavo.mmweb.data.ProxyViewData;

public class EventManagerViewImpl extends EventSearchViewImpl implements EventManagerView {

	public EventManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// This view's presenter bus is handed to the new view, so that view can post events on the
		// same bus.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showEventQuickOptionsView(Long idDogodka) {
		getProxy().getViewShower().showEventQuickOptionsView(getPresenterEventBus(), idDogodka);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}

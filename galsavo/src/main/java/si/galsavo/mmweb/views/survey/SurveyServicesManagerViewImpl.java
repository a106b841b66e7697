/*
 * Services search window extended with insert and edit buttons placed in the result table's page
 * navigation bar. The presenter toggles the buttons and asks this window to open the form dialog.
 * Notifications appear as Vaadin tray messages.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SurveyServicesManagerViewImpl extends SurveyServicesSearchViewImpl implements SurveyServicesManagerView {

	private InsertButton insertSurveyServicesButton;
	private EditButton editSurveyServicesButton;
	
	public SurveyServicesManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is built with the presenter bus and the event it carries, matching the
		// manager presenter's insert and edit handlers.
		insertSurveyServicesButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new SurveyDaysEvents.InsertSurveyServicesEvent());
		editSurveyServicesButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new SurveyDaysEvents.EditSurveyServicesEvent());
		buttonsLayout.addComponents(new Component[]{insertSurveyServicesButton, editSurveyServicesButton});
		
		// The table view must already exist here. The buttons are placed before the page
		// navigation controls.
		getSurveyServicesTableView().getLazyCustomTable().getPageNavigationComponent()
			.addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertSurveyServicesButtonEnabled(boolean enabled) {
		// Valid only after initView, since the buttons are created there.
		insertSurveyServicesButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditSurveyServicesButtonEnabled(boolean enabled) {
		editSurveyServicesButton.setEnabled(enabled);
	}
	
	@Override
	public void showSurveyServicesFormView(SurveyServices surveyServices) {
		// Delegates to the view shower with this window's presenter bus. An empty bean opens an
		// insert form and a loaded one opens an edit form.
		getProxy().getViewShower().showSurveyServicesFormView(getPresenterEventBus(), surveyServices);
	}

	@Override
	public void showActQuickOptionsView(SurveyServices survayServicesSelected) {
		
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
}

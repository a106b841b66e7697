/*
 * Vaadin manager window built on the search view. initView creates Insert and Edit buttons, each
 * constructed with the presenter bus and an event type the manager presenter subscribes to. It
 * places them before the table's page navigation. Opening the form is delegated to the view shower
 * with the presenter bus, and notifications appear as Vaadin tray notifications.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class SurveyDaysManagerViewImpl extends SurveyDaysSearchViewImpl implements SurveyDaysManagerView { 
	
	private InsertButton insertSurveyDaysButton;
	private EditButton editSurveyDaysButton;

	public SurveyDaysManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertSurveyDaysButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new SurveyDaysEvents.InsertSurveyDaysEvent());
		editSurveyDaysButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new SurveyDaysEvents.EditSurveyDaysEvent());
		
		buttonsLayout.addComponents(new Component[]{insertSurveyDaysButton, editSurveyDaysButton});
		
		// Needs the table view created by addSurveyDaysTable, which the search presenter's
		// constructor calls before the manager presenter calls initView. If called earlier,
		// getSurveyDaysTableView returns null.
		getSurveyDaysTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertSurveyDaysButtonEnabled(boolean enabled) {
		// Both setters assume initView has run; before that the buttons are null.
		insertSurveyDaysButton.setEnabled(enabled);
	}

	@Override
	public void setEditSurveyDaysButtonEnabled(boolean enabled) {
		editSurveyDaysButton.setEnabled(enabled);
	}
	
	@Override
	public void showSurveyDaysFormView(SurveyDays surveyDays) {
		getProxy().getViewShower().showSurveyDaysFormView(getPresenterEventBus(), surveyDays);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showActQuickOptionsView(SurveyDays survayDaysSelected) {}
	
}

/*
 * Builds a window for editing one Activity and hands every user action to a presenter as an event
 * on the presenter event bus. init binds the Activity to a field group, creates its input
 * components through a FieldCreator, and lays them out in a bordered grid above a row of common
 * buttons. The presenter then drives the window back through the interface methods: marking fields
 * required, toggling the delete and send-email buttons, showing messages, and opening the alarm or
 * email forms. init must run before any of those setters, because they use the form, field creator
 * and buttons that init creates.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerActivityFormViewImpl extends BaseViewWindowImpl implements OwnerActivityFormView{

	/**
	 * Bound to the Activity given to init; the required-field setters look fields up in it by
	 * property id.
	 */
	private BeanFieldGroup<Activity> activityForm;
	private FieldCreator<Activity> activityFieldCreator;
	
	/**
	 * Kept as a field so setSendEmailButtonVisible can hide it after layout.
	 */
	private ControlButton sendEmailButton;
	/**
	 * Kept so the DELETE button can be looked up by type when the presenter enables or disables
	 * it.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public OwnerActivityFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Activity activity, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout reads activityFieldCreator, which is null until
		// initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(activity, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Activity activity, Map<String, ListDataSource<?>> dataSourceMap) {
		activityForm = getProxy().getWebUtilityManager().createFormForBean(Activity.class, activity);
		// The creator gets the same form and bean, so each component it creates by property id is
		// bound to a field of activityForm.
		activityFieldCreator = new FieldCreator<Activity>(Activity.class, activityForm, dataSourceMap, getPresenterEventBus(), activity,
				getProxy().getFieldCreatorProxyData()); 
	}

	private void initLayout() {
		// Two columns by three rows: row 0 holds the date and the type side by side, and rows 1
		// and 2 each span both columns.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component dateFromField = activityFieldCreator.createComponentByPropertyID("dateFrom");
		
		Component activityTypeField = activityFieldCreator.createComponentByPropertyID("activityType");
		activityTypeField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component descriptionField = activityFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		descriptionField.setHeight(80, Sizeable.Unit.POINTS);
		
		Component completedField = activityFieldCreator.createComponentByPropertyID("completed");
		
		// Clicking posts a new InsertOwnerEmailEvent on the presenter bus; this view handles no
		// click itself.
		sendEmailButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new OwnerEmailEvents.InsertOwnerEmailEvent());
		
		HorizontalLayout hlayout = new HorizontalLayout();
		hlayout.setSizeFull();
		hlayout.addComponents(completedField, sendEmailButton);
		hlayout.setComponentAlignment(completedField, Alignment.BOTTOM_LEFT);
		hlayout.setComponentAlignment(sendEmailButton, Alignment.BOTTOM_RIGHT);
		
		int row = 0;
		basicDataGL.addComponent(dateFromField, 0, row);
		basicDataGL.addComponent(activityTypeField, 1, row);
		
		row++;
		// addComponent(c, 0, row, 1, row) spans columns 0 to 1, so the description takes the full
		// grid width.
		basicDataGL.addComponent(descriptionField, 0, row, 1, row);
		
		row++;
		basicDataGL.addComponent(hlayout, 0, row, 1, row);
		
		// DELETE must be among these types, because setDeleteOwnerActivityButtonEnabled later
		// looks the button up by that type.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				new CommonButtonType[] {CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});
		// Posts ConfirmOwnerActivityAndInsertAlarmEvent, leaving the confirm-then-alarm sequence
		// to the presenter.
		ControlButton confirmActivityAndInsertAlarmButton = new ControlButton(
				getPresenterEventBus(), getProxy().getTranslation("CONFIRM_AND_INSERT_ALARM"), new OwnerActivityEvents.ConfirmOwnerActivityAndInsertAlarmEvent());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.DELETE, confirmActivityAndInsertAlarmButton);
				
		getLayout().addComponents(basicDataGL, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Uses a non-blocking tray notification directly, while warnings and errors go through the
		// window manager with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDateFromFieldInputRequired() {
		// The property id must match the one used when the component was created in initLayout, or
		// the lookup finds no field.
		activityFieldCreator.setInputRequiredForField(activityForm.getField("dateFrom"));
	}

	@Override
	public void setActivityTypeFieldInputRequired() {
		activityFieldCreator.setInputRequiredForField(activityForm.getField("activityType"));
	}

	@Override
	public void setDeleteOwnerActivityButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);		
	}
	
	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}
	
	@Override
	public void showAlarmDataFormView(AlarmData alarmData) {
		getProxy().getViewShower().showAlarmDataFormView(getPresenterEventBus(), alarmData);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// The extra true argument is fixed here, so callers of this view cannot choose it.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}
}

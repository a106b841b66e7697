/*
 * Mobile form for editing one Activity. init binds the given Activity to a bean field group and
 * builds four fields: dateFrom, activityType, description and completed. The presenter then drives
 * the view through the interface methods: it marks fields required, enables or disables delete,
 * shows messages, opens the alarm form and navigates back. Cancel, delete, confirm and an extra
 * confirm-and-alarm button sit in the right navigation area and post their events on the presenter
 * bus. The field-related methods use activityForm and activityFieldCreator, so they need init to
 * have run first.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.views.kupci.OwnerActivityFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerActivityFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerActivityFormView {

	/**
	 * Bound to the Activity passed to init and null until then; setDateFromFieldInputRequired and
	 * setActivityTypeFieldInputRequired look fields up here by property id.
	 */
	private BeanFieldGroup<Activity> activityForm;

	/**
	 * Built over activityForm, so the components it creates are tied to the same group that the
	 * required-field setters query.
	 */
	private FieldCreatorMobile<Activity> activityFieldCreator;

	private CommonButtonsLayoutMobile commonButtonsLayout;

	public OwnerActivityFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The buttons are created in the constructor, before init, so
		// setDeleteOwnerActivityButtonEnabled can be called as soon as the view exists.
		this.commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL,
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// No caption; the button is given the presenter bus and a
		// ConfirmOwnerActivityAndInsertAlarmEvent, which sets it apart from the plain confirm
		// button.
		ControlButton confirmActivityAndInsertAlarmButton = new ControlButton(getPresenterEventBus(), "",
				new OwnerActivityEvents.ConfirmOwnerActivityAndInsertAlarmEvent());
		// Placed directly after the DELETE button, so the bar reads cancel, delete, this button,
		// confirm.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.DELETE, confirmActivityAndInsertAlarmButton);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Activity activity, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms must exist first, because initLayout asks activityFieldCreator for every
		// component it places.
		initFormsAndFieldCreators(activity, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Activity activity, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager builds the field group for the Activity bean, so field edits
		// write into that bean.
		activityForm = getProxy().getWebUtilityManager().createFormForBean(Activity.class, activity);
		activityFieldCreator = new FieldCreatorMobile<Activity>(Activity.class, activityForm, dataSourceMap, getPresenterEventBus(), activity,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component dateFromField = activityFieldCreator.createComponentByPropertyID("dateFrom", true);
		Component activityTypeField = activityFieldCreator.createComponentByPropertyID("activityType", true);
		Component descriptionField = activityFieldCreator.createComponentByPropertyID("description", true);
		// Description is the only sized field: full width and a fixed 80-point height, giving room
		// for longer text.
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		descriptionField.setHeight(80, Sizeable.Unit.POINTS);
		Component completedField = activityFieldCreator.createComponentByPropertyID("completed", true);

		// The argument order is the top-to-bottom order on screen.
		contentGroup.addComponents(dateFromField, activityTypeField, descriptionField, completedField);

		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors open through the mobile window manager with the presenter bus, while
		// showNotification only shows a tray message.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		// Closing returns to the previous view in the navigation stack; it does not reset the
		// form.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		// metoda se ne uporabi
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// metoda se ne uporabi
	}

	@Override
	public void setDateFromFieldInputRequired() {
		// Requires init; before it, activityFieldCreator and activityForm are null.
		activityFieldCreator.setInputRequiredForField(activityForm.getField("dateFrom"));
	}

	@Override
	public void setActivityTypeFieldInputRequired() {
		activityFieldCreator.setInputRequiredForField(activityForm.getField("activityType"));
	}

	@Override
	public void setDeleteOwnerActivityButtonEnabled(boolean enabled) {
		// The DELETE button always exists here, because the constructor passes DELETE to the
		// buttons layout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void showAlarmDataFormView(AlarmData alarmData) {
		// The alarm form is opened by the proxy's view shower with the presenter bus, so its
		// events reach the same presenter.
		getProxy().getViewShowerMobile().showAlarmDataFormView(getPresenterEventBus(), alarmData);
	}

}

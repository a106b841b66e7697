/*
 * A window form for adding or editing one ScEventRes: init binds a field group to the bean and
 * lays out event, event-res, resource, date/time, days and comment fields above Cancel, Delete and
 * Confirm buttons. The presenter drives it through the EventResFormView methods and hears back
 * over the presenter event bus. rebindResourceField swaps the resource field in place when its
 * choices change. init must run before the other methods, since it sets form, fieldsLayout and
 * commonButtons, and every close of the window posts a close event.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EventResFormViewImpl extends BaseViewWindowImpl implements EventResFormView {

	private BeanFieldGroup<ScEventRes> form;
	private FieldCreator<ScEventRes> fieldCreator;
	
	private GridLayout mainLayout;
	private Component resourceField = null;
	private VerticalLayout fieldsLayout;
	private CommonButtonsLayout commonButtons;
	
	public EventResFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Field initializers run before the rest of the constructor body, so closeListener is
		// already set here, and both user closes and closeView trigger it.
		addCloseListener(closeListener);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void init(ScEventRes eventRes, Map<String, ListDataSource<?>> dataSourceMap) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScEventRes.class, eventRes);
		fieldCreator = new FieldCreator<>(ScEventRes.class, form, dataSourceMap,
				getPresenterEventBus(), eventRes, getProxy().getFieldCreatorProxyData());
		// isNew decides how the scEvRes field is created and whether Delete starts enabled.
		initLayout(eventRes.isNew());
	}
	
	private void initLayout(boolean isNew) {
		getLayout().setSizeUndefined();
		
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		mainLayout.setSizeFull();
		
		Component eventField = fieldCreator.createComponentByPropertyID("scEvent", false);
		// Unlike scEvent, which always gets false, scEvRes gets isNew as the extra flag, so new
		// and existing rows build this field differently.
		Component evResField = fieldCreator.createComponentByPropertyID("scEvRes", isNew);
		// Kept in a field so rebindResourceField can find it in fieldsLayout and replace it.
		resourceField = fieldCreator.createComponentByPropertyID("scResource");
		// The casts here and below expect FieldCreator to return a DateField for these date and
		// time properties; any other component type throws ClassCastException.
		DateField dateField = (DateField) fieldCreator.createComponentByPropertyID("dateRes");
		dateField.setWidth(90, Unit.POINTS);
		DateField timeFromField = (DateField) fieldCreator.createComponentByPropertyID("timeStart");
		timeFromField.setWidth(100, Unit.POINTS);
		DateField timeToField = (DateField) fieldCreator.createComponentByPropertyID("timeEnd");
		timeToField.setWidth(100, Unit.POINTS);
		Component numOfDaysField = fieldCreator.createComponentByPropertyID("numberOfDays");
		Component commentField = fieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(300, Unit.POINTS);
		commentField.setHeight(60, Unit.POINTS);
		
		HorizontalLayout dateTimeLayout = new HorizontalLayout();
		dateTimeLayout.setSpacing(true);
		dateTimeLayout.addComponents(dateField, timeFromField, timeToField);
		
		fieldsLayout = new VerticalLayout();
		fieldsLayout.setSpacing(true);
		fieldsLayout.addComponent(eventField);
		fieldsLayout.addComponent(evResField);
		fieldsLayout.addComponent(resourceField);
		fieldsLayout.addComponent(dateTimeLayout);
		fieldsLayout.addComponent(numOfDaysField);
		fieldsLayout.addComponent(commentField);
		
		mainLayout.addComponent(fieldsLayout, 0, 0);
		mainLayout.setComponentAlignment(fieldsLayout, Alignment.TOP_LEFT);
		
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(mainLayout, commonButtons);
		// A new bean has nothing stored to delete yet, so Delete starts disabled.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
		
		// Posted only after every field exists, so listeners on the presenter bus can react to the
		// starting scEvRes value as if the user had changed it.
		getPresenterEventBus().post(new FormFieldValueChangedEvent("scEvRes"));
		getLayout().setComponentAlignment(commonButtons, Alignment.MIDDLE_RIGHT);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void closeView() {
		close();
	}

	private CloseListener closeListener = new CloseListener() {
		@Override
		public void windowClose(CloseEvent e) {
			getPresenterEventBus().post(new STCEvents.EventResInsertFormCloseEvent());
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	public void rebindResourceField(Map<String, ListDataSource<?>> dataSourceMap, boolean fieldEnabled) {
		// The old reference is needed later by replaceComponent.
		Component oldResourceField = resourceField;
		// A separate creator uses the fresh data source map and the bean currently in the form, so
		// the other fields keep their original creator.
		FieldCreator<ScEventRes> localFieldCreator = new FieldCreator<>(ScEventRes.class, form, dataSourceMap,
				getPresenterEventBus(), (form.getItemDataSource().getBean()), getProxy().getFieldCreatorProxyData());
		// The old field is unbound before a new one is created for the same property.
		form.unbind(form.getField("scResource"));
		
		resourceField = localFieldCreator.createComponentByPropertyID("scResource", true);
		// replaceComponent keeps the new field in the same slot, between evResField and the
		// date/time row.
		fieldsLayout.replaceComponent(oldResourceField, resourceField);
		// The field is always created with true and then enabled according to fieldEnabled.
		resourceField.setEnabled(fieldEnabled);
	}

	@Override
	public void setLocked(boolean locked) {
		// Cancel is left untouched, so a locked window can still be closed.
		form.setEnabled(!locked);
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!locked);
		commonButtons.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(!locked);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// id must name a property bound in the form, or getField yields nothing to call setVisible
		// on.
		form.getField(id).setVisible(visible);
	}
}

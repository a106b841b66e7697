/*
 * Vaadin window for the event-detail form. init creates a BeanFieldGroup bound to the given detail
 * and a FieldCreator given the presenter bus, then lays out dateFrom, numberOfDays and dateTo in
 * one row above the cancel, delete and confirm buttons. Later calls reach fields by property name
 * through the field group and buttons through the buttons layout, so none of them may run before
 * init.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EventDetailFormViewImpl extends BaseViewWindowImpl implements EventDetailFormView{

	/**
	 * Both created in init and null until then.
	 */
	private BeanFieldGroup<ScEventDetail> eventDetailForm;
	private FieldCreator<ScEventDetail> eventDetailFieldCreator;
	
	/**
	 * Created in initLayout; the button enable and visible setters depend on it.
	 */
	private CommonButtonsLayout commonButtonsLayout;	
	
	public EventDetailFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScEventDetail scEventDetail, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(scEventDetail, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ScEventDetail scEventDetail, Map<String, ListDataSource<?>> dataSourceMap) {
		eventDetailForm = getProxy().getWebUtilityManager().createFormForBean(ScEventDetail.class, scEventDetail);
		eventDetailFieldCreator = new FieldCreator<>(ScEventDetail.class, eventDetailForm, 
				dataSourceMap, getPresenterEventBus(), scEventDetail, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A bordered grid of 3 columns and 1 row, one cell per field.
		GridLayout basicDataGL = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(3, 1, getProxy().getStyleGenerator());
		
		Component dateFromField = eventDetailFieldCreator.createComponentByPropertyID("dateFrom", true);
		Component numberOfDaysField = eventDetailFieldCreator.createComponentByPropertyID("numberOfDays", true);
		Component dateToField = eventDetailFieldCreator.createComponentByPropertyID("dateTo", true);
		
		int row = 0;
		basicDataGL.addComponent(dateFromField, 0, row);
		basicDataGL.addComponent(numberOfDaysField, 1, row);
		basicDataGL.addComponent(dateToField, 2, row);
		
		// The buttons receive the presenter bus, which carries the click events the presenter has
		// handlers for.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(),getProxy().getLocale(),CommonButtonType.CANCEL, 
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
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
		// Shown with Notification.show, unlike warnings and errors, which go through the window
		// manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDateFromFieldInputRequired() {
		// Looks the field up by property name, which must match a property created in initLayout.
		eventDetailFieldCreator.setInputRequiredForField(eventDetailForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		eventDetailFieldCreator.setInputRequiredForField(eventDetailForm.getField("dateTo"));
	}

	@Override
	public void setConfirmEventDetailButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
	
	@Override
	public void setConfirmEventDetailButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setDeleteEventDetailButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setDeleteEventDetailButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * setConvertedValue passes the LocalDate through the field's converter into the date field's
	 * own value type.
	 */
	@Override
	public void setDateFromFieldValue(LocalDate value) {
		((DateField)eventDetailForm.getField("dateFrom")).setConvertedValue(value);
	}
	
	@Override
	public void setDateToFieldValue(LocalDate value) {
		((DateField)eventDetailForm.getField("dateTo")).setConvertedValue(value);
	}
	
	/**
	 * The Integer goes through the field's converter into the text field's value.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer numOfDays) {
		((TextField)eventDetailForm.getField("numberOfDays")).setConvertedValue(numOfDays);
	}
	
}

/*
 * Builds a window that edits one PlsReading through a Vaadin BeanFieldGroup bound to the bean
 * passed to init. The fields are laid out in a two-column grid with a shared button bar beneath
 * it. The presenter drives it through the AttachFormView methods. init must run first, because the
 * other field methods look fields up in readingForm by property id. Errors, warnings, questions
 * and delayed events are handed to the proxy's window and utility managers together with the
 * presenter event bus.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DetachFormViewImpl extends BaseViewWindowImpl implements AttachFormView {

	/**
	 * Null until init runs. FieldGroup.getField returns null for a property with no bound field,
	 * so the field-level methods below need a property id that this form has bound.
	 */
	private BeanFieldGroup<PlsReading> readingForm;
	private FieldCreator<PlsReading> readingFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public DetachFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		setWidth(35, Unit.EM);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(PlsReading readingData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every component there
		// is built through readingFieldCreator.
		initFormsAndFieldCreators(readingData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PlsReading readingData, Map<String, ListDataSource<?>> dataSourceMap) {
		readingForm = getProxy().getWebUtilityManager().createFormForBean(PlsReading.class, readingData);
		readingFieldCreator = new FieldCreator<PlsReading>(PlsReading.class, readingForm, dataSourceMap, getPresenterEventBus(), readingData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by seven rows. The seven row++ steps below fill rows 0 to 6 exactly, so
		// adding a row also means raising the second argument.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		// Starting at -1 lets every block increment first, so the first block lands on row 0.
		int row = -1;
		Component meterNameField = readingFieldCreator.createComponentByPropertyID("meterName");
		Component lockedField = readingFieldCreator.createComponentByPropertyID("locked");
		Component statusField = readingFieldCreator.createComponentByPropertyID("status");
		Component startDTField = readingFieldCreator.createComponentByPropertyID("dtReadStart");
		Component initialStateStartField = readingFieldCreator.createComponentByPropertyID("initialStateStart");
		Component initialStateEndField = readingFieldCreator.createComponentByPropertyID("initialStateEnd");
		Component consumptionField = readingFieldCreator.createComponentByPropertyID("consumption");
		Component convFactorField = readingFieldCreator.createComponentByPropertyID("convFactor");
		Component berthField = readingFieldCreator.createComponentByPropertyID("idPrivez");
	
		row++;
		// The four-argument addComponent spans columns 0 to 1 of one row. The 100% width makes the
		// field fill both cells instead of keeping its own width.
		contentGrid.addComponent(meterNameField, 0, row, 1, row);
		meterNameField.setWidth(100, Unit.PERCENTAGE);
		
		row++;
		contentGrid.addComponent(lockedField, 0, row);
		
		row++;
		contentGrid.addComponent(statusField, 0, row, 1, row);
		statusField.setWidth(100, Unit.PERCENTAGE);
		
		row++;
		contentGrid.addComponent(startDTField, 0, row);
		contentGrid.addComponent(initialStateStartField, 1, row);
		
		row++;
		contentGrid.addComponent(initialStateEndField, 0, row);
		contentGrid.addComponent(consumptionField, 1, row);
		
		row++;
		contentGrid.addComponent(convFactorField, 0, row);
		
		row++;
		contentGrid.addComponent(berthField, 0, row, 1, row);
		berthField.setWidth(100, Unit.PERCENTAGE);
						
		// The shared buttons are given the presenter event bus, so their clicks reach the
		// presenter as events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showError(String message) {		
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);		
	}
	
	@Override	
	public void showNotification(String message) {
		// A tray notification appears briefly in a corner and needs no dismissal, unlike the
		// errors and warnings passed to the window manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();	
	}
	
	@Override
	public void setFieldInputRequired(String propertyId) {
		// Marking is delegated to the utility manager for whichever field the form has bound to
		// propertyId.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(readingForm.getField(propertyId));
	}

	@Override
	public void focusByPropertyId(String propertyId) {
		readingForm.getField(propertyId).focus();
	}
	
	@Override
	public void sendEventWithDelay(Object event, int millis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);		
	}

	@Override
	public void showQuestion(String identifier, String message) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), identifier, message);		
	}
		
	@Override
	public void setFieldEnabled(String propertyId, boolean enabled) {
		readingForm.getField(propertyId).setEnabled(enabled);		
	}
	
	@Override
	public void setMesUnit(String mesUnit) {
		// Append the measurement unit to the captions of the quantity fields
		if(!"".equals(StringUtils.emptyIfNull(mesUnit))) {
			// Each call appends to the current caption. A field captioned "Consumption" becomes
			// "Consumption (m3)" after one call and gains a second suffix on a repeat call, so set
			// the unit once per form.
			readingForm.getField("initialStateStart").setCaption(readingForm.getField("initialStateStart").getCaption() + " (" + mesUnit + ")");
			readingForm.getField("initialStateEnd").setCaption(readingForm.getField("initialStateEnd").getCaption() + " (" + mesUnit + ")");
			readingForm.getField("consumption").setCaption(readingForm.getField("consumption").getCaption() + " (" + mesUnit + ")");
		} else {
			readingForm.getField("initialStateStart").setCaption(readingForm.getField("initialStateStart").getCaption());
			readingForm.getField("initialStateEnd").setCaption(readingForm.getField("initialStateEnd").getCaption());
			readingForm.getField("consumption").setCaption(readingForm.getField("consumption").getCaption());
		}
	}
	
	/**
	 * The cast requires the initialStateEnd field to be a TextField. setConvertedValue runs the
	 * BigDecimal through the field's converter to produce the shown text.
	 */
	@Override	
	public void setFinalMesUnitFieldValue(BigDecimal value) {
		((TextField)readingForm.getField("initialStateEnd")).setConvertedValue(value);
	}

	/**
	 * Same as above for consumption: the cast needs a TextField, and the value passes through its
	 * converter.
	 */
	@Override
	public void setConsumptionFieldValue(BigDecimal value) {
		((TextField)readingForm.getField("consumption")).setConvertedValue(value);		
	}
}

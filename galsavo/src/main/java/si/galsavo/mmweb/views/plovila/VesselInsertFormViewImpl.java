/*
 * Shows a window that builds a data-bound entry form for one Plovila bean. The presenter must call
 * init first, because it creates the BeanFieldGroup and the FieldCreator that every later field
 * method uses. It must then call createLayout before any addComponent… method, since those write
 * into the grid that createLayout creates. Each field is made by the FieldCreator and styled from
 * its FormFieldProperty, and it can be wrapped in a DualMeasureComponent. The value setters and
 * presence checks look up bound fields by property id. Warnings, errors and questions go through
 * the window manager on the presenter event bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselInsertFormViewImpl extends BaseViewWindowImpl implements VesselInsertFormView {

	/**
	 * Binds the edited Plovila to its fields; set in init and read by every setter, reset and
	 * presence check.
	 */
	private BeanFieldGroup<Plovila> plovilaForm;
	private FieldCreator<Plovila> plovilaFieldCreator;
	
	/**
	 * Holds the generated fields; stays null until createLayout runs, so the add methods fail
	 * before then.
	 */
	private GridLayout plovilaContentGrid; 

	public VesselInsertFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
    }

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(Plovila plovila, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovila, dataSourceMap);
	}
            
	/**
	 * Creates the form first because the FieldCreator is built on top of it and needs the same
	 * bean and data sources.
	 */
	private void initFormsAndFieldCreators(Plovila plovila, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilaForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, plovila);
		plovilaFieldCreator = new FieldCreator<Plovila>(Plovila.class, plovilaForm, dataSourceMap,
				getPresenterEventBus(), plovila, getProxy().getFieldCreatorProxyData());		
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);		
	}
	
	/**
	 * Shows a tray message through Vaadin directly, unlike warnings and errors, which go through
	 * the window manager.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	/**
	 * The senderID comes back with the dialog's button event, so the presenter can tell which
	 * question was answered.
	 */
	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
	
	@Override
	public void closeView() {
		this.close();		
	}
	
	@Override
	public void createLayout(int numColumns, int numRows) {
		plovilaContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(numColumns, numRows, getProxy().getStyleGenerator());
		getLayout().addComponents(plovilaContentGrid);		
	}
	
	/**
	 * Inserts at index 0 of the window layout, so this field sits above the grid and the buttons
	 * whenever it is added.
	 */
	@Override
	public void addFormFieldPropertyTypeField() {
		Component formFieldPropertyTypeField = plovilaFieldCreator.createComponentByPropertyID("formFieldPropertyType");
		getLayout().addComponent(formFieldPropertyTypeField, 0);
	}	

	@Override
	public void addComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Without coordinates, GridLayout places the component at its cursor, skips occupied
		// cells, and adds rows when the grid is full.
		plovilaContentGrid.addComponent(getComponentFromFormFieldProperty(formFieldProperty));
	}
	
	/**
	 * The FormFieldProperty settings go on the created field itself, after it has been made for
	 * the named property.
	 */
	private Component getComponentFromFormFieldProperty(FormFieldProperty formFieldProperty) {
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		return component;
	}
	
	@Override
	public void addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponent(FormFieldProperty formFieldProperty, MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor, boolean secondaryMeasureComponentEnabled) {
		plovilaContentGrid.addComponent(getDualMeasureComponentFromFormFieldProperty(formFieldProperty, primaryMeasurementUnit, secondLengthMeasureFactor, secondaryMeasureComponentEnabled));
	}
	
	/**
	 * The created field is cast to BasicTextField, so the property must produce one; any other
	 * type throws ClassCastException. The FormFieldProperty settings go on the wrapper, not on the
	 * inner field.
	 */
	private Component getDualMeasureComponentFromFormFieldProperty(FormFieldProperty formFieldProperty, MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor, boolean secondaryMeasureComponentEnabled) {
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		DualMeasureComponent dualMeasureComponent = new DualMeasureComponent(getPresenterEventBus(), getProxy().getLocale(), 
				getProxy().getWebUtilityManager(), formFieldProperty.getPropertyName(),
				(BasicTextField<?>) component, primaryMeasurementUnit, secondLengthMeasureFactor, secondaryMeasureComponentEnabled);
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), dualMeasureComponent, formFieldProperty);
		return dualMeasureComponent;
	}
	
	/**
	 * The component spans from column1/row1 to column2/row2. GridLayout throws if that area is
	 * outside the grid or overlaps a component that is already placed.
	 */
	@Override
	public void addComponentByFormFieldPropertyByColumnAndRow(FormFieldProperty formFieldProperty) {
		Component component = getComponentFromFormFieldProperty(formFieldProperty);
		plovilaContentGrid.addComponent(component, formFieldProperty.getColumn1(), formFieldProperty.getRow1(), formFieldProperty.getColumn2(), formFieldProperty.getRow2());
	}
	
	@Override
	public void addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponentByColumnAndRow(FormFieldProperty formFieldProperty, MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor, boolean secondaryMeasureComponentEnabled) {
		Component component = getDualMeasureComponentFromFormFieldProperty(formFieldProperty, primaryMeasurementUnit, secondLengthMeasureFactor, secondaryMeasureComponentEnabled);		
		plovilaContentGrid.addComponent(component, formFieldProperty.getColumn1(), formFieldProperty.getRow1(), formFieldProperty.getColumn2(), formFieldProperty.getRow2());
	}
	
	@Override
	public void addButtons() {
		getLayout().addComponents(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));		
	}
	
	/**
	 * getField returns null for a property that is not bound, so calling this for a field that was
	 * never created throws NullPointerException.
	 */
	@Override
	public void resetFieldValueByPropertyId(String propertyId) {
		plovilaForm.getField(propertyId).setValue(null);
	}
	
	/**
	 * Assumes the "ime" field exists and is a TextField; otherwise the lookup or the cast fails.
	 */
	@Override
	public void setImeFieldValue(String value) {
		((TextField) plovilaForm.getField("ime")).setValue(value);
	}
	
	@Override
	public void setRegistrskaNieldValue(String value) {
		((TextField) plovilaForm.getField("registrskaN")).setValue(value);
	}
	
	@Override
	public void setTipPlovilaFieldValue(String value) {
		((TextField) plovilaForm.getField("tipPlovila")).setValue(value);
	}
	
	@Override
	public void setProizvajalecFieldValue(String value) {
		((TextField) plovilaForm.getField("proizvajalec")).setValue(value);
	}
	
	/**
	 * Lets the presenter check for the field before calling the matching setter, because the
	 * setter does not handle a missing field.
	 */
	@Override
	public boolean isTipPlovilaFieldPresent() {
		return Objects.nonNull(plovilaForm.getField("tipPlovila"));
	}
	
	@Override
	public boolean isProizvajalecFieldPresent() {
		return Objects.nonNull(plovilaForm.getField("proizvajalec"));
	}
	
	/**
	 * Opens another insert form for the given bean through the view shower, on the same presenter
	 * event bus.
	 */
	@Override
	public void showVesselInsertFormView(Plovila plovila) {
		getProxy().getViewShower().showVesselInsertFormView(getPresenterEventBus(), plovila);		
	}
}

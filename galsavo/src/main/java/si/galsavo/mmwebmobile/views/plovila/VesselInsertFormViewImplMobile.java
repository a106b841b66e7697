/*
 * Shows a vessel insert form whose fields are chosen at run time from FormFieldProperty entries.
 * init only binds a Plovila bean to a BeanFieldGroup and prepares a FieldCreatorMobile. After that
 * the presenter builds the screen in steps: createLayout adds a vertical group, each add method
 * appends one field, optionally wrapped in a DualMeasureComponent for two measurement units, and
 * addButtons places the common buttons. A type selector group can also be put at the top. The text
 * setters and the presence checks look up fields by property id, so they depend on which
 * properties were added.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.plovila.VesselInsertFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselInsertFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselInsertFormView {
	
	/**
	 * Bound to the Plovila bean given to init; a field exists here only for properties whose
	 * component has been created.
	 */
	private BeanFieldGroup<Plovila> plovilaForm;
	private FieldCreatorMobile<Plovila> plovilaFieldCreator;
	private VerticalComponentGroup vesselDataGroup;

	public VesselInsertFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Plovila plovila, Map<String, ListDataSource<?>> dataSourceMap) {
		// Builds no components; the layout comes later from createLayout and the add methods,
		// called by the presenter.
		initFormsAndFieldCreators(plovila, dataSourceMap);
	}

	private void initFormsAndFieldCreators(Plovila plovila, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilaForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, plovila);
		plovilaFieldCreator = new FieldCreatorMobile<>(Plovila.class, plovilaForm, dataSourceMap, getPresenterEventBus(), plovila, getProxy().getFieldCreatorProxyData());
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// Asks a two-choice question and passes senderID along with the dialog.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void createLayout(int numColumns, int numRows) {
		vesselDataGroup = new VerticalComponentGroup();
		vesselDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Must run before any addComponentBy call, since those append to vesselDataGroup, which is
		// null until this line.
		getLayout().addComponent(vesselDataGroup);
	}

	@Override
	public void addFormFieldPropertyTypeField() {
		VerticalComponentGroup typeGroup = new VerticalComponentGroup();
		typeGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component formFieldPropertyTypeField = plovilaFieldCreator.createComponentByPropertyID("formFieldPropertyType");
		typeGroup.addComponent(formFieldPropertyTypeField);
		// Index 0 puts the type selector above every other component, however late this is called.
		getLayout().addComponent(typeGroup, 0);
	}
	
	@Override
	public void addComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// The property name must be a Plovila property; the field creator binds the new field into
		// plovilaForm.
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		// Settings from the FormFieldProperty are applied after creation, so they override
		// whatever defaults the field creator set.
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		vesselDataGroup.addComponent(component);
	}

	@Override
	public void addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponent(FormFieldProperty formFieldProperty, MeasurementUnit primaryMeasurementUnit,
			BigDecimal secondLengthMeasureFactor, boolean secondaryMeasureComponentEnabled) {
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		// The cast requires the field creator to build a BasicTextField for this property, or it
		// throws; the wrapper gets the primary unit, the factor for the second measure, and
		// whether that second part is enabled.
		DualMeasureComponent dualMeasureComponent = new DualMeasureComponent(getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(),
				formFieldProperty.getPropertyName(), (BasicTextField)component, primaryMeasurementUnit, secondLengthMeasureFactor, secondaryMeasureComponentEnabled);
		// Properties go on the wrapper, not the inner field, so they apply to the combined
		// component shown in the group.
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), dualMeasureComponent, formFieldProperty);
		vesselDataGroup.addComponent(dualMeasureComponent);
	}
	
	@Override
	public void addComponentByFormFieldPropertyByColumnAndRow(FormFieldProperty formFieldProperty) {}
	
	@Override
	public void addComponentByFormFieldPropertyAndWrapItWithDualMeasureComponentByColumnAndRow(FormFieldProperty formFieldProperty,
			MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor, boolean secondaryMeasureComponentEnabled) {}

	@Override
	public void addButtons() {
		// Until this runs, the navigation bar has no right-side buttons.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void resetFieldValueByPropertyId(String propertyId) {
		// Throws if propertyId has no bound field, because getField then returns null.
		plovilaForm.getField(propertyId).setValue(null);
	}

	/**
	 * Each of these setters casts the looked-up field to TextField, so the property must have been
	 * added as a text field before it is set.
	 */
	@Override
	public void setImeFieldValue(String value) {
		((TextField)plovilaForm.getField("ime")).setValue(value);
	}

	@Override
	public void setRegistrskaNieldValue(String value) {
		((TextField)plovilaForm.getField("registrskaN")).setValue(value);
	}

	@Override
	public void setTipPlovilaFieldValue(String value) {
		((TextField)plovilaForm.getField("tipPlovila")).setValue(value);
	}

	@Override
	public void setProizvajalecFieldValue(String value) {
		((TextField)plovilaForm.getField("proizvajalec")).setValue(value);
	}

	@Override
	public boolean isTipPlovilaFieldPresent() {
		// getField returns null for a property that was never added, so the presenter can check
		// here before calling setTipPlovilaFieldValue.
		return Objects.nonNull(plovilaForm.getField("tipPlovila"));
	}

	@Override
	public boolean isProizvajalecFieldPresent() {
		return Objects.nonNull(plovilaForm.getField("proizvajalec"));
	}
	
	@Override
	public void showVesselInsertFormView(Plovila plovila) {
		// Opens another insert form for the given Plovila on the same presenter bus.
		getProxy().getViewShowerMobile().showVesselInsertFormView(getPresenterEventBus(), plovila);
	}

}

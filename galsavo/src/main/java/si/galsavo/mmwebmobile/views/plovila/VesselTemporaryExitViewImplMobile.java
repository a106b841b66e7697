/*
 * Records a vessel's temporary exit on mobile through two bound beans. PlovilaMovementData
 * supplies the exit date, the planned arrival date and the sublease fields, and CommonBindData
 * supplies the planned number of days. When a user changes either date, a
 * FormFieldValueChangedEvent naming that property is posted to the presenter bus. Setters then let
 * the presenter write dates and the day count back into the fields. init must run before any
 * setter, because the forms are created there. The shared confirm and cancel buttons sit in the
 * view's right slot.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.util.Date;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselTemporaryExitView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselTemporaryExitViewImplMobile extends BaseViewNavigationImplMobile implements VesselTemporaryExitView {
	/**
	 * Holds the form for the exit and arrival dates and the sublease fields; setFieldVisibleById
	 * searches only this form.
	 */
	private BeanFieldGroup<PlovilaMovementData> vesselMovementDataForm;
	private FieldCreatorMobile<PlovilaMovementData> vesselMovementDataFieldCreator;
	
	/**
	 * A separate form that holds only the number-of-days field, which is not part of the movement
	 * bean.
	 */
	private BeanFieldGroup<CommonBindData> commonBindDataForm;
	private FieldCreatorMobile<CommonBindData> commonBindDataFieldCreator;

	public VesselTemporaryExitViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PlovilaMovementData vesselMovementData, CommonBindData commonBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(vesselMovementData, commonBindData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlovilaMovementData vesselMovementData,
			CommonBindData commonBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		vesselMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, vesselMovementData);
		vesselMovementDataFieldCreator = new FieldCreatorMobile<>(PlovilaMovementData.class, vesselMovementDataForm, dataSourceMap, getPresenterEventBus(),
				vesselMovementData, getProxy().getFieldCreatorProxyData());
		commonBindDataForm = getProxy().getWebUtilityManager().createFormForBean(CommonBindData.class, commonBindData);
		// This creator receives no data source map, because only numberOfDays is built from it.
		commonBindDataFieldCreator = new FieldCreatorMobile<>(CommonBindData.class, commonBindDataForm, null, getPresenterEventBus(),
				commonBindData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The cast assumes the field creator builds a DateField for a Date property; dateTo below
		// relies on the same assumption.
		DateField dateFromDF = (DateField) vesselMovementDataFieldCreator
				.createComponentByPropertyID("dateFrom");
		dateFromDF.setCaption(getProxy().getTranslation("EXIT_DATE"));
		// The listener fields are set by instance initializers during construction, so they
		// already exist when init reaches this line.
		dateFromDF.addValueChangeListener(dateFromChangeListener);
		
		Component numberOfDaysTF = commonBindDataFieldCreator.createComponentByPropertyID("numberOfDays");
		numberOfDaysTF.setCaption(getProxy().getTranslation("PLANNED_EXIT_DURATION"));
		
		DateField dateToDF = (DateField) vesselMovementDataFieldCreator
				.createComponentByPropertyID("dateTo");
		dateToDF.setCaption(getProxy().getTranslation("PLANNED_DATE_OF_ARRIVAL"));
		dateToDF.addValueChangeListener(dateToChangeListener);
		
		Component subleaseField = vesselMovementDataFieldCreator.createComponentByPropertyID("sublease");
		Component subleasePaymentField = vesselMovementDataFieldCreator.createComponentByPropertyID("subleasePayment");
		
		contentGroup.addComponents(dateFromDF, numberOfDaysTF, dateToDF, subleaseField, subleasePaymentField);
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * Posts only the property id and not the new value, so whoever handles the event must read the
	 * date from the form or the bean.
	 */
	private Property.ValueChangeListener dateFromChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			// Vaadin also fires this listener when setDateFromValue sets the field from code, so a
			// value the presenter writes back causes another event.
			getPresenterEventBus().post(new FormFieldValueChangedEvent("dateFrom"));
		}
	};
	
	private Property.ValueChangeListener dateToChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("dateTo"));
		}
	};

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// The id must name a field bound in the movement form; numberOfDays belongs to the other
		// form, so it is not found here.
		vesselMovementDataForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setSubleaseFieldVisible(boolean visible) {
		vesselMovementDataForm.getField("sublease").setVisible(visible);
	}

	@Override
	public void setDateFromValue(Date value) {
		((DateField) vesselMovementDataForm.getField("dateFrom")).setValue(value);
	}

	@Override
	public void setDateToValue(Date value) {
		((DateField) vesselMovementDataForm.getField("dateTo")).setValue(value);
	}

	@Override
	public void setNumberOfDaysValue(Integer numOfDays) {
		((TextField) commonBindDataForm.getField("numberOfDays")).setConvertedValue(numOfDays);
	}
	
}

/*
 * Window form for a vessel temporary exit, built from two bean-bound field groups. One covers the
 * movement data: dates and sublease fields. The other covers the separate day-count bean. Fields
 * are created by property id, so the ids used here must match bean properties and the presenter's
 * data-source keys. The field creators share the presenter bus, so field changes reach the
 * presenter. The setters let the presenter overwrite field values without touching the beans
 * directly.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.util.Date;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselTemporaryExitViewImpl extends BaseViewWindowImpl implements VesselTemporaryExitView {

	private BeanFieldGroup<PlovilaMovementData> vesselMovementDataForm;
	private FieldCreator<PlovilaMovementData> vesselMovementDataFieldCreator;
	private BeanFieldGroup<CommonBindData> commonBindDataForm;
	private FieldCreator<CommonBindData> commonBindDataFieldCreator;
	
	/**
	 * Kept so its visibility can be toggled later without looking it up by id.
	 */
	private Component subleaseField;
	
	public VesselTemporaryExitViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// -1: no maximum window height
		super(presenterEventBus, proxy, true, -1);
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
	
	private void initFormsAndFieldCreators(PlovilaMovementData vesselMovementData, CommonBindData commonBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Each bean gets its own field group. The setters below must pick the group that owns a
		// property.
		vesselMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, vesselMovementData);
		vesselMovementDataFieldCreator = new FieldCreator<>(PlovilaMovementData.class, vesselMovementDataForm, dataSourceMap, getPresenterEventBus(), 
				vesselMovementData, getProxy().getFieldCreatorProxyData());
		commonBindDataForm = getProxy().getWebUtilityManager().createFormForBean(CommonBindData.class, commonBindData);
		// No data-source map is given, since the day count needs no selectable list.
		commonBindDataFieldCreator = new FieldCreator<>(CommonBindData.class, commonBindDataForm, null, getPresenterEventBus(), 
				commonBindData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		Component dateFromDF = vesselMovementDataFieldCreator.createComponentByPropertyID("dateFrom");
		dateFromDF.setCaption(getProxy().getTranslation("EXIT_DATE"));
		Component dateToDF = vesselMovementDataFieldCreator.createComponentByPropertyID("dateTo");
		dateToDF.setCaption(getProxy().getTranslation("PLANNED_DATE_OF_ARRIVAL"));
		Component numberOfDaysTF = commonBindDataFieldCreator.createComponentByPropertyID("numberOfDays");
		numberOfDaysTF.setCaption(getProxy().getTranslation("PLANNED_EXIT_DURATION"));
		subleaseField = vesselMovementDataFieldCreator.createComponentByPropertyID("sublease");
		Component subleasePaymentField = vesselMovementDataFieldCreator.createComponentByPropertyID("subleasePayment");
		
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		// Order fixes the on-screen sequence: exit date, duration, planned arrival, sublease flag
		// and sublease payment.
		contentGrid.addComponents(dateFromDF, numberOfDaysTF, dateToDF, subleaseField, subleasePaymentField);
		contentGrid.setComponentAlignment(subleaseField, Alignment.BOTTOM_LEFT);
		
		// The common buttons post confirm and cancel events on the presenter bus, where the
		// presenter's handlers receive them.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void closeView() {
		close();		
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// Looks only in the movement-data group, so an id from the day-count bean would not be
		// found here.
		vesselMovementDataForm.getField(id).setVisible(visible);
	}

	@Override
	public void setSubleaseFieldVisible(boolean visible) {
		// Uses the stored component rather than a lookup by id.
		subleaseField.setVisible(visible);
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

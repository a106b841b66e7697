/*
 * Vaadin window implementing the plan dialog. init first builds a bean form for the plan and a
 * field creator, then lays the fields out in a bordered grid with the common confirm and cancel
 * buttons below it. Field and button events travel on the presenter event bus. The field setters
 * look up fields in that form by property id, and the table methods need the layout created by
 * initLayout, so init must run before any of them.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PriceListUpdateViewImpl extends BaseViewWindowImpl implements PriceListUpdateView {

	/**
	 * Created in init and null before it, so every field setter depends on init having run.
	 */
	private BeanFieldGroup<PriceListPlan> priceListPlanForm;
	private FieldCreator<PriceListPlan> priceListPlanFieldCreator;
	
	private VerticalLayout serviceCodeTableLayout;
	/**
	 * Created by addServiceCodeSelectionTable; the update and refresh methods need it to exist
	 * first.
	 */
	private CustomTable<MNnstomar> serviceCodeSelectionTable;
	
	public PriceListUpdateViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PriceListPlan priceListPlan, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(priceListPlan, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PriceListPlan priceListPlan, Map<String, ListDataSource<?>> dataSourceMap) {
		priceListPlanForm = getProxy().getWebUtilityManager().createFormForBean(PriceListPlan.class, priceListPlan);
		// The field creator is given the presenter bus, where the presenter listens for
		// FormFieldValueChangedEvent.
		priceListPlanFieldCreator = new FieldCreator<>(PriceListPlan.class, priceListPlanForm, dataSourceMap, getPresenterEventBus(), priceListPlan, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A 4 by 4 grid, of which three columns and four rows are filled below.
		GridLayout contentLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 4, getProxy().getStyleGenerator());
		// Empty holder kept in a field; addServiceCodeSelectionTable later puts the table inside
		// it.
		serviceCodeTableLayout = new VerticalLayout();
		serviceCodeTableLayout.setWidth(400, Sizeable.Unit.POINTS);
		
		// Each field is created from its plan property id, the same ids the setters below look up
		// in the form.
		Component nnlocationIdField = priceListPlanFieldCreator.createComponentByPropertyID("nnlocationId");
		Component rateField = priceListPlanFieldCreator.createComponentByPropertyID("rate");
		Component percentageField = priceListPlanFieldCreator.createComponentByPropertyID("percentage");
		Component roundingField = priceListPlanFieldCreator.createComponentByPropertyID("rounding");
		Component updatePlanPricesField = priceListPlanFieldCreator.createComponentByPropertyID("updatePlanPrices");
		Component updateManualSamplePricesField = priceListPlanFieldCreator.createComponentByPropertyID("updateManualSamplePrices");
				
		// Layout: row 0 location, row 1 the table spanning columns 0 to 2, row 2 rate, percentage
		// and rounding, row 3 the two update flags.
		int row = 0;
		contentLayout.addComponent(nnlocationIdField, 0, row);
		row++;
		contentLayout.addComponent(serviceCodeTableLayout, 0, row, 2, row);
		row++;
		contentLayout.addComponent(rateField, 0, row);
		contentLayout.addComponent(percentageField, 1, row);
		contentLayout.addComponent(roundingField, 2, row);
		row++;
		contentLayout.addComponent(updatePlanPricesField, 0, row);
		contentLayout.addComponent(updateManualSamplePricesField, 1, row);
		
		// The buttons layout is given the presenter bus, where the presenter handles the confirm
		// and cancel events.
		getLayout().addComponents(contentLayout, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	
	@Override
	public void showInfo(String info) {
		// The message dialogs get the presenter bus, while showNotification below does not.
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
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
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// The sender id passes through the window manager; the presenter compares it with the
		// sender id of the dialog-button event.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addServiceCodeSelectionTable() {
		// Rows are MNnstomar beans; an editable table with a field factory lets cells such as the
		// selected check box be changed in place.
		serviceCodeSelectionTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), MNnstomar.class, "sifra", "serviceCodeSelectionTablePropertyId");
		serviceCodeSelectionTable.setTableFieldFactory(new CustomTableFieldFactory<MNnstomar>(MNnstomar.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), serviceCodeSelectionTable.getTcHelper()));
		serviceCodeSelectionTable.setEditable(true);
		// Shows ten rows at a time.
		serviceCodeSelectionTable.setPageLength(10);
		serviceCodeTableLayout.addComponent(serviceCodeSelectionTable);
	}
	
	@Override
	public void updateServiceCodeSelectionTable(List<MNnstomar> serviceCodeList) {
		// Replaces the table data with the given list; the presenter keeps these same objects and
		// reads their selected flags at confirm.
		serviceCodeSelectionTable.getTcHelper().updateData(serviceCodeList);
	}
	
	@Override
	public void refreshServiceCodeSelectionTable() {
		// Redraws rows after the presenter changed selected flags directly on the beans without
		// replacing the data.
		serviceCodeSelectionTable.refreshRowCache();
	}
	
	@Override
	public void setRateFieldInputRequired() {
		// Works on the form field bound to "rate", so it needs init to have built the form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(priceListPlanForm.getField("rate"));
	}
	
	@Override
	public void setPercentageFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(priceListPlanForm.getField("percentage"));
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		priceListPlanForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setRateFieldVisible(boolean visible) {
		priceListPlanForm.getField("rate").setVisible(visible);
	}
	
	@Override
	public void setPercentageFieldVisible(boolean visible) {
		priceListPlanForm.getField("percentage").setVisible(visible);
	}
	
	@Override
	public void setRoundingFieldVisible(boolean visible) {
		priceListPlanForm.getField("rounding").setVisible(visible);
	}
	
	@Override
	public void setRateFieldEnabled(boolean enabled) {
		priceListPlanForm.getField("rate").setEnabled(enabled);
	}
	
	@Override
	public void setPercentageFieldEnabled(boolean enabled) {
		priceListPlanForm.getField("percentage").setEnabled(enabled);
	}
	
	@Override
	public void setRoundingFieldEnabled(boolean enabled) {
		priceListPlanForm.getField("rounding").setEnabled(enabled);
	}
	
	@Override
	public void showTableColumnOptionsView(String idPropertyId, FieldType fieldType) {
		getProxy().getViewShower().showTableColumnOptionsView(getPresenterEventBus(), idPropertyId, fieldType);
	}
}

/*
 * Builds a one-row filter bar for berth income with two date filters, three income totals, an
 * income-type selector, an only-income option and a refresh button. The presenter calls init with
 * the filter bean and the lookup data sources. init binds the bean to a form, gives that form to a
 * field creator, then lays out the components the creator makes. Afterwards the presenter writes
 * dates and totals back through the typed setters, which look up the bound form fields by property
 * id.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthIncomeFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements BerthIncomeFilterFormView {

	/**
	 * Binds the filter bean's properties to fields. It is null until init runs, so every value
	 * setter below needs init to have been called first.
	 */
	private BeanFieldGroup<VStoritveIncome> storitveIncomeFilterForm;
	/**
	 * Receives the same form, bean and data-source map, while the setters look fields up in that
	 * form by the same property ids the creator is asked for.
	 */
	private FieldCreator<VStoritveIncome> storitveIncomeFilterFieldCreator;
	
	private RefreshButton refreshBerthIncomeButton;
	
	public BerthIncomeFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, true, true);
		setWidth(100, Unit.PERCENTAGE);
	}
	
	@Override
	public void setViewCaption(String caption) {}
	
	@Override
	public void init(VStoritveIncome storitveIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(storitveIncomeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VStoritveIncome storitveIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		storitveIncomeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritveIncome.class, storitveIncomeFilterData);
		storitveIncomeFilterFieldCreator = new FieldCreator<>(VStoritveIncome.class, storitveIncomeFilterForm, dataSourceMap, getPresenterEventBus(),
				storitveIncomeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has eight columns and one row, and each column below holds exactly one
		// component, from the date-from field at column 0 to the refresh button at column 7.
		GridLayout mainContentGrid = new GridLayout(8, 1);
		mainContentGrid.setSpacing(true);
		
		Component dateFromFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(80, Unit.POINTS);
		Component dateToFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(80, Unit.POINTS);
		// The three sums are created through the disabled-component path and are filled later
		// through the sum setters.
		Component incomeSumField = storitveIncomeFilterFieldCreator.createDisabledComponentByPropertyID("incomeSum");
		incomeSumField.setWidth(70, Unit.POINTS);
		Component contractIncomeSum = storitveIncomeFilterFieldCreator.createDisabledComponentByPropertyID("contractIncomeSum");
		contractIncomeSum.setWidth(70, Unit.POINTS);
		Component transitIncomeSum = storitveIncomeFilterFieldCreator.createDisabledComponentByPropertyID("transitIncomeSum");
		transitIncomeSum.setWidth(70, Unit.POINTS);
		Component incomeTypeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("incomeType");
		// The income type component shows no caption, and it is bottom-aligned below to sit level
		// with the captioned fields.
		incomeTypeField.setCaption(null);
		Component onlyIncomeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("onlyIncome");
		onlyIncomeField.setWidth(100, Unit.POINTS);
		
		// The button is built from the presenter bus and a new RefreshBerthIncomeEvent instance.
		refreshBerthIncomeButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), new BerthIncomeEvents.RefreshBerthIncomeEvent());
		
		int row = 0;
		mainContentGrid.addComponent(dateFromFilterField, 0, row);
		mainContentGrid.addComponent(dateToFilterField, 1, row);
		mainContentGrid.addComponent(incomeSumField, 2, row);
		mainContentGrid.addComponent(contractIncomeSum, 3, row);
		mainContentGrid.addComponent(transitIncomeSum, 4, row);
		mainContentGrid.addComponent(incomeTypeField, 5, row);
		mainContentGrid.addComponent(onlyIncomeField, 6, row);
		mainContentGrid.addComponent(refreshBerthIncomeButton, 7, row);
		
		// Vaadin draws a caption above a field inside its cell. Bottom alignment therefore lines
		// these three components up with the input boxes of their captioned neighbours rather than
		// with the caption text.
		mainContentGrid.setComponentAlignment(incomeTypeField, Alignment.BOTTOM_CENTER);
		mainContentGrid.setComponentAlignment(onlyIncomeField, Alignment.BOTTOM_CENTER);
		mainContentGrid.setComponentAlignment(refreshBerthIncomeButton, Alignment.BOTTOM_CENTER);
		
		addComponent(mainContentGrid);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings go through the window manager together with the presenter bus, while plain
		// notifications below are passed without it.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {}

	/**
	 * setConvertedValue turns the LocalDate into the field's presentation value through the
	 * field's converter. The cast assumes a DateField is bound under this id; any other field type
	 * throws a ClassCastException.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDate value) {
		((DateField) storitveIncomeFilterForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDate value) {
		((DateField) storitveIncomeFilterForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * The totals follow the same pattern, with the BigDecimal turned into the TextField's text by
	 * its converter.
	 */
	@Override
	public void setIncomeSumFieldValue(BigDecimal value) {
		((TextField) storitveIncomeFilterForm.getField("incomeSum")).setConvertedValue(value);
	}

	@Override
	public void setContractIncomeSumFieldValue(BigDecimal value) {
		((TextField) storitveIncomeFilterForm.getField("contractIncomeSum")).setConvertedValue(value);
	}

	@Override
	public void setTransitIncomeSumFieldValue(BigDecimal value) {
		((TextField) storitveIncomeFilterForm.getField("transitIncomeSum")).setConvertedValue(value);
	}
}

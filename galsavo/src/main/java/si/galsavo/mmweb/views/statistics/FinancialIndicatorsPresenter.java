/*
 * Drives the financial indicators statistics screen: it fills the view with year and category
 * choices and the debtor balance, then answers bus events by fetching data from the EIS service
 * and pushing table rows, footer sums and graph series back to the view. Each category mode
 * redraws the visible columns, table, footer and graph in one pass. A month click on the table or
 * graph replaces them with per-group amounts and shows a back button, which restores the
 * income/outcome display. State shared across handlers is the bound form data, the cached
 * income/outcome series, the database's current year and the localized month names.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.TwoValueListData;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VEisMobile;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.utils.data.FinancialIndicatorsTableData;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.GraphMonthClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class FinancialIndicatorsPresenter extends BasePresenter{ 

	private FinancialIndicatorsView view;
	/**
	 * Bound to the view's form in init; handlers read the selected category and year from it
	 * rather than from the events.
	 */
	private StatisticsBindData statisticsBindData;
	/**
	 * Income and outcome series last loaded for the income_outcome mode;
	 * updateIncomeAndOutcomeData and the back button redraw from this field without querying
	 * again, so it must be reloaded before any redraw for a new year.
	 */
	private TwoValueListData currentIncomeOutcomeData;
	/**
	 * Year of the database's current date, not the selected year; the two-year income comparison
	 * is always anchored to it.
	 */
	private Integer currentYear;
	/**
	 * Localized month names handed to the service to label the monthly table rows.
	 */
	private String[] months;
	
	/**
	 * Stays false while init runs, so any field change events raised during setup are ignored by
	 * handleFormFieldValueChangedEvent.
	 */
	private boolean initComplete;
	
	public FinancialIndicatorsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, FinancialIndicatorsView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		statisticsBindData = new StatisticsBindData();
		initComplete = false;
		// init runs inside the constructor, so the view must be usable before the presenter is
		// fully built.
		init();
		initComplete = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		months = Utils.getMonthNamesByCurrentLocale(getProxy().getLocale());
		currentYear = Utils.getYearFromDate(getProxy().getEjbProxy().getUtils().getCurrentDBDate());
		List<NameValueData> availableYearsList = getProxy().getEjbProxy().getEis().getAvailableYearsData();
		// Loads the first entry of the available years list, or the current year when the service
		// reports none.
		Integer initialYear = availableYearsList.isEmpty() ? currentYear : (Integer) availableYearsList.get(0).getValue();
		currentIncomeOutcomeData = getProxy().getEjbProxy().getEis().getIncomeAndOutcomeDataForYear(initialYear);
		// The fallback year is added only after the data is loaded, so the year combo box always
		// offers at least the year whose data is shown.
		if(availableYearsList.isEmpty()){
			availableYearsList.add(new NameValueData(String.valueOf(currentYear), currentYear));
		}
		// The balance passed to the view is the debtor sum for the current marina location.
		view.init(statisticsBindData, getEjbProxy().getOwnerBalance().getBalanceSumForDebtors(getMarinaProxy().getLocationId()), getDataSourceMap(availableYearsList));
		view.setBackButtonVisible(false);
		// Draws the income/outcome table and graph from the series loaded above.
		updateIncomeAndOutcomeData();
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("FINANCIAL_INDICATORS");
	}
	
	/**
	 * Keys must equal the form property IDs that handleFormFieldValueChangedEvent compares, since
	 * the view binds each combo box to the source under its property name.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap(List<NameValueData> availableYearsList) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		List<NameValueData> categoriesList = getProxy().getEjbProxy().getEis().getCategoryDataForFinancialIndicators(getProxy().getMarinaProxy());
		dataSourceMap.put("financialIndicatorsCategoryValue", new ListDataSource<NameValueData>(categoriesList, NameValueData.class));
		dataSourceMap.put("year", new ListDataSource<NameValueData>(availableYearsList, NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut()
				.createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.FINANCIAL_INDICATORS_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleFormFieldValueChangedEvent(FormFieldValueChangedEvent event) {
		// A category change switches mode; a year change redraws only the income_outcome and
		// cash_flow modes, because the two-year mode ignores the selected year. Every handled
		// change hides the back button, which leaves any drill-down.
		if(initComplete){
			if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "financialIndicatorsCategoryValue")){
				String category = statisticsBindData.getFinancialIndicatorsCategoryValue().toString();
				if(category.equals("income_outcome")){
					view.setAvailableYearsComboBoxEnabled(true);
					// The cached series is reloaded for the selected year first, because
					// updateIncomeAndOutcomeData reads only the field.
					currentIncomeOutcomeData = getProxy().getEjbProxy().getEis().getIncomeAndOutcomeDataForYear((Integer) statisticsBindData.getYear());
					updateIncomeAndOutcomeData();
				}else if(category.equals("income_2")){
					// The year combo box is disabled here since this mode always compares against
					// currentYear.
					view.setAvailableYearsComboBoxEnabled(false);
					updateIncomeInLastTwoYearsData();
				}else{
					view.setAvailableYearsComboBoxEnabled(true);
					// Any category other than income_outcome and income_2 is shown with the saldo
					// column.
					updateIncomeAndOutcomeDataWithSaldo();
				}
				view.setBackButtonVisible(false);
			}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "year")){
				String category = statisticsBindData.getFinancialIndicatorsCategoryValue().toString();
				if(category.equals("income_outcome")){
					currentIncomeOutcomeData = getProxy().getEjbProxy().getEis().getIncomeAndOutcomeDataForYear((Integer) statisticsBindData.getYear());
					updateIncomeAndOutcomeData();
				}else if(category.equals("cash_flow")){
					updateIncomeAndOutcomeDataWithSaldo();
				}
				view.setBackButtonVisible(false);
			}
		}		
	}
	
	/**
	 * Adds each of the three numeric columns over all rows, counting a null cell as zero; an empty
	 * list gives three zeros. Example: rows (100, 40, null) and (50, null, 10) give sums 150, 40
	 * and 10.
	 */
	private FinancialIndicatorsTableData.FinancialIndicatorsSumData getFinancialIndicatorsSumDataFromList(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		FinancialIndicatorsTableData.FinancialIndicatorsSumData sumData = new FinancialIndicatorsTableData.FinancialIndicatorsSumData(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
		for(FinancialIndicatorsTableData financialIndicatorsTableData : financialIndicatorsTableDataList){
			sumData.setNumValue1Sum(sumData.getNumValue1Sum().add(NumberUtils.zeroIfNull(financialIndicatorsTableData.getNumValue1())));
			sumData.setNumValue2Sum(sumData.getNumValue2Sum().add(NumberUtils.zeroIfNull(financialIndicatorsTableData.getNumValue2())));
			sumData.setNumValue3Sum(sumData.getNumValue3Sum().add(NumberUtils.zeroIfNull(financialIndicatorsTableData.getNumValue3())));
		}
		return sumData;
	}
	
	/**
	 * The first footer cell gets the translated sum label; each sum is formatted by locale and
	 * stored as numValue1, numValue2 and so on in argument order, so three sums fill numValue1 to
	 * numValue3.
	 */
	private Map<String, String> getFinancialIndicatorsTableFooterValues(BigDecimal ... sumValues) {
		Map<String, String> footerValues = new HashMap<String, String>();
		footerValues.put("strValue1", getProxy().getTranslation("SUM_NS"));
		int counter = 1;
		for(BigDecimal sumValue : sumValues){
			footerValues.put("numValue" + counter++, FormatUtils.formatNumberByLocale(sumValue, getProxy().getLocale()));
		}
		return footerValues;
	}
	
	private void updateIncomeAndOutcomeData() {
		// Only the label and two amount columns are visible, so the footer gets just the first two
		// sums.
		view.setFinancialIndicatorsTableVisibleColumns(new Object[] {"strValue1", "numValue1", "numValue2"});
		List<FinancialIndicatorsTableData> financialIndicatorsTableDataList = getProxy().getEjbProxy().getEis().getIncomeAndOutcomeTableData(currentIncomeOutcomeData, months);
		view.refreshTableForIncomeAndOutcomeData(financialIndicatorsTableDataList);
		view.setFinancialIndicatorsTableFooterVisible(true);
		FinancialIndicatorsTableData.FinancialIndicatorsSumData sumData = getFinancialIndicatorsSumDataFromList(financialIndicatorsTableDataList);
		view.setFinancialIndicatorsTableFooterValues(getFinancialIndicatorsTableFooterValues(sumData.getNumValue1Sum(), sumData.getNumValue2Sum()));
		view.refreshGraphForIncomeAndOutcomeData(currentIncomeOutcomeData.getFirstValueList(), currentIncomeOutcomeData.getSecondValueList());
	}
	
	private void updateIncomeInLastTwoYearsData() {
		// Always compares relative to currentYear, whatever year is selected in the form.
		TwoValueListData incomeLastTwoYearsData = getProxy().getEjbProxy().getEis().getIncomeDataForTwoYearsInPast(currentYear);
		view.setFinancialIndicatorsTableVisibleColumns(new Object[] {"strValue1", "numValue1", "numValue2", "numValue3"});
		List<FinancialIndicatorsTableData> financialIndicatorsTableDataList = getProxy().getEjbProxy().getEis().getIncomeTableDataForTwoYearsInPast(incomeLastTwoYearsData, months);
		view.refreshTableForIncomeInLastTwoYearsData(currentYear, financialIndicatorsTableDataList);
		view.setFinancialIndicatorsTableFooterVisible(true);
		FinancialIndicatorsTableData.FinancialIndicatorsSumData sumData = getFinancialIndicatorsSumDataFromList(financialIndicatorsTableDataList);
		// The summed third column is replaced with Utils.getIncreasedPercentage of the two totals,
		// so the footer shows the change between the yearly totals rather than a sum of the
		// monthly values.
		sumData.setNumValue3Sum(Utils.getIncreasedPercentage(sumData.getNumValue1Sum(), sumData.getNumValue2Sum()));
		view.setFinancialIndicatorsTableFooterValues(getFinancialIndicatorsTableFooterValues(sumData.getNumValue1Sum(), sumData.getNumValue2Sum(), sumData.getNumValue3Sum()));
		view.refreshGraphForIncomeInLastTwoYearsData(currentYear, incomeLastTwoYearsData.getFirstValueList(), incomeLastTwoYearsData.getSecondValueList());
	}
	
	private void updateIncomeAndOutcomeDataWithSaldo() {
		// The series is loaded fresh for the selected year and is not stored in
		// currentIncomeOutcomeData, so the back button still redraws the last income_outcome data.
		TwoValueListData incomeOutcomeData = getProxy().getEjbProxy().getEis().getIncomeAndOutcomeDataForYear((Integer) statisticsBindData.getYear());
		List<BigDecimal> saldoData = getProxy().getEjbProxy().getEis().getSaldoDataFromIncomeAndOutcome(incomeOutcomeData);
		view.setFinancialIndicatorsTableVisibleColumns(new Object[] {"strValue1", "numValue1", "numValue2", "numValue3"});
		List<FinancialIndicatorsTableData> financialIndicatorsTableDataList = getProxy().getEjbProxy().getEis().getIncomeAndOutcomeWithSaldoTableData(incomeOutcomeData, saldoData, months);
		view.refreshTableForIncomeAndOutcomeDataWithSaldo(financialIndicatorsTableDataList);
		view.setFinancialIndicatorsTableFooterVisible(true);
		FinancialIndicatorsTableData.FinancialIndicatorsSumData sumData = getFinancialIndicatorsSumDataFromList(financialIndicatorsTableDataList);
		// The saldo column gets no computed total; null is passed in its place.
		view.setFinancialIndicatorsTableFooterValues(getFinancialIndicatorsTableFooterValues(sumData.getNumValue1Sum(), sumData.getNumValue2Sum(), null));
		view.refreshGraphForIncomeAndOutcomeDataWithSaldo(incomeOutcomeData.getFirstValueList(), incomeOutcomeData.getSecondValueList(), saldoData);
	}
	
	@Subscribe
	public void handleGraphMonthClickedEvent(GraphMonthClickedEvent event) {
		// Adds one to the event's month so drillDown receives the month number it passes to the
		// service.
		drillDown(event.isFirstCategory(), event.getMonth() + 1);
	}
	
	@Subscribe
	public void handleTableLeftClickEvent(TableLeftClickEvent event) {
		// Only clicks on the two amount cells with a value above zero drill down; numValue1
		// selects the first series and numValue2 the second, and the row id plus one becomes the
		// month, e.g. id 0 gives month 1.
		if(event.getPropertyID() != null && event.getSelectedBean() != null){
			if(event.getPropertyID().equals("numValue1") || event.getPropertyID().equals("numValue2")){
				FinancialIndicatorsTableData tableData = (FinancialIndicatorsTableData) event.getSelectedBean();
				if(event.getPropertyID().equals("numValue1") && NumberUtils.isBiggerThan(tableData.getNumValue1(), BigDecimal.ZERO)){
					drillDown(true, tableData.getId().intValue() + 1);
				}else if(event.getPropertyID().equals("numValue2") && NumberUtils.isBiggerThan(tableData.getNumValue2(), BigDecimal.ZERO)){
					drillDown(false, tableData.getId().intValue() + 1);
				}
			}
		}		
	}
	
	/**
	 * Drills down only in income_outcome mode with a year selected and no drill-down already
	 * shown; firstCategory picks groups of type "+" or "-" for that year and month. If the service
	 * returns no groups, the display and back button stay unchanged.
	 */
	private void drillDown(boolean firstCategory, int month) {
		String category = statisticsBindData.getFinancialIndicatorsCategoryValue().toString();
		if(!view.isBackButtonVisible() && StringUtils.emptyIfNull(category).equals("income_outcome") && statisticsBindData.getYear() != null){
			List<VEisMobile> groupList = getProxy().getEjbProxy().getEis().getAllGroupsByTypeYearAndMonth(firstCategory ? "+" : "-", 
					(Integer) statisticsBindData.getYear(), month);
			List<NameValueData> groupNameAmountList = new ArrayList<NameValueData>();
			for(VEisMobile group : groupList){
				// A null group amount is shown as zero.
				groupNameAmountList.add(new NameValueData(group.getId().getGrupa(), NumberUtils.zeroIfNull(group.getZnesek())));
			}
			
			if(!groupNameAmountList.isEmpty()){
				view.setFinancialIndicatorsTableVisibleColumns(new Object[] {"strValue1", "numValue1"});
				List<FinancialIndicatorsTableData> financialIndicatorsTableDataList = getProxy().getEjbProxy().getEis().getGroupTableData(groupNameAmountList);
				view.refreshTableForGroupData(financialIndicatorsTableDataList);
				view.setFinancialIndicatorsTableFooterVisible(true);
				FinancialIndicatorsTableData.FinancialIndicatorsSumData sumData = getFinancialIndicatorsSumDataFromList(financialIndicatorsTableDataList);
				view.setFinancialIndicatorsTableFooterValues(getFinancialIndicatorsTableFooterValues(sumData.getNumValue1Sum()));
				view.refreshGraphForGroupData(groupNameAmountList);
				// The visible back button marks the drill-down state and blocks a second
				// drill-down until it is cleared.
				view.setBackButtonVisible(true);
			}
		}
	}
	
	@Subscribe
	public void handleButtonBackClickedEvent(ButtonBackClickedEvent event) {
		view.setBackButtonVisible(false);
		updateIncomeAndOutcomeData();
	}
	
	/**
	 * Opens the owner balance manager filtered to debtors; the location filter is set only when
	 * the marina locations module is enabled, otherwise all locations are included.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerBalanceManagerViewEvent event) {
		VKupciBalance kupciBalanceFilterData = new VKupciBalance();
		kupciBalanceFilterData.setTablePropertySetId("tablePropertySetIdDebtors");
		kupciBalanceFilterData.setDebtors(true);
		kupciBalanceFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getProxy().getLocationId() : null);
		view.showOwnerBalanceManagerView(kupciBalanceFilterData);
	}
}

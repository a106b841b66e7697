/*
 * Declares what the financial indicators presenter needs from its screen: a one-time init with the
 * bound form data, debtor balance and combo box sources, then, for each mode, calls that set
 * visible columns, refresh the table, set the footer and refresh the graph. The back button's
 * visibility is read back by the presenter to tell whether a drill-down is showing. The show
 * methods open secondary views for context options, shortcut creation and owner balances.
 */
package si.galsavo.mmweb.views.statistics;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.utils.data.BalanceData;
import si.galsavo.mm.utils.data.FinancialIndicatorsTableData;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FinancialIndicatorsView extends BaseView{
	
	public void init(StatisticsBindData statisticsBindData, BalanceData balanceData, Map<String, ListDataSource<?>> dataSourceMap);
	public void setAvailableYearsComboBoxEnabled(boolean enabled);
	public void setBackButtonVisible(boolean visible);
	/**
	 * The presenter treats true as "group drill-down is shown" and refuses to drill down again.
	 */
	public boolean isBackButtonVisible();
	public void setFinancialIndicatorsTableVisibleColumns(Object[] visibleColumns);
	public void setFinancialIndicatorsTableFooterVisible(boolean visible);
	/**
	 * Keys are column property IDs; strValue1 holds the sum label and numValue1 onward hold
	 * formatted sums, with a null value possible for a column that has no total.
	 */
	public void setFinancialIndicatorsTableFooterValues(Map<String, String> footerValues);
	public void refreshTableForIncomeAndOutcomeData(List<FinancialIndicatorsTableData> tableDataList);
	/**
	 * The year is the presenter's current year, against which the two-year comparison is made.
	 */
	public void refreshTableForIncomeInLastTwoYearsData(Integer year, List<FinancialIndicatorsTableData> tableDataList);
	public void refreshTableForIncomeAndOutcomeDataWithSaldo(List<FinancialIndicatorsTableData> tableDataList);
	public void refreshTableForGroupData(List<FinancialIndicatorsTableData> tableDataList);
	public void refreshGraphForIncomeAndOutcomeDataWithSaldo(List<BigDecimal> incomeData, List<BigDecimal> outcomeData, List<BigDecimal> saldoData);
	public void refreshGraphForIncomeAndOutcomeData(List<BigDecimal> incomeData, List<BigDecimal> outcomeData);
	public void refreshGraphForIncomeInLastTwoYearsData(Integer currentYear, List<BigDecimal> incomeThisYearData, List<BigDecimal> incomePrevYearData);
	public void refreshGraphForGroupData(List<NameValueData> groupNameAmountList);
	public void showContextClickOptionsView();
	public void showUserShortcutFormView(UserShortcut userShortcut);
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData);
	
}

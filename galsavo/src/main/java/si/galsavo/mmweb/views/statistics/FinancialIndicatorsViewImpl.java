/*
 * Maximized window that shows financial indicators: four read-only debtor balance totals, a
 * category and year selector with a back button, and a table beside a column chart. The presenter
 * must call init first, because the forms, field creators, table and chart are all built there,
 * and every other method uses them. The presenter then fills the table and chart separately
 * through the refresh methods, each of which sets its own headers or axes, series and stacking.
 * Clicks on the chart and double-clicks on the balance row are posted to the presenter event bus
 * rather than handled here.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.charts.Chart;
import com.vaadin.addon.charts.PointClickEvent;
import com.vaadin.addon.charts.PointClickListener;
import com.vaadin.addon.charts.model.ChartType;
import com.vaadin.addon.charts.model.Configuration;
import com.vaadin.addon.charts.model.DataSeries;
import com.vaadin.addon.charts.model.ListSeries;
import com.vaadin.addon.charts.model.PlotOptionsColumn;
import com.vaadin.addon.charts.model.PlotOptionsSpline;
import com.vaadin.addon.charts.model.Series;
import com.vaadin.addon.charts.model.Stacking;
import com.vaadin.addon.charts.model.Tooltip;
import com.vaadin.addon.charts.model.XAxis;
import com.vaadin.addon.charts.model.YAxis;
import com.vaadin.addon.charts.model.ZoomType;
import com.vaadin.addon.charts.model.style.SolidColor;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.utils.data.BalanceData;
import si.galsavo.mm.utils.data.FinancialIndicatorsTableData;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.GraphMonthClickedEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FinancialIndicatorsViewImpl extends BaseViewWindowImpl implements FinancialIndicatorsView {

	/**
	 * Binds the selected category and year; the navigation combo boxes are created from it.
	 */
	private BeanFieldGroup<StatisticsBindData> statisticsBindDataForm;
	private FieldCreator<StatisticsBindData> statisticsBindDataFieldCreator;
	/**
	 * Binds the debtor balance totals shown, disabled, at the top of the window.
	 */
	private BeanFieldGroup<BalanceData> balanceDataFrom;
	private FieldCreator<BalanceData> balanceDataFieldCreator;
	
	private BasicComboBox availableYearsCB;
	private BackButton backButton;

	private CustomTable<FinancialIndicatorsTableData> table;
	private Chart columnGraph;
	/**
	 * Compared against the clicked series in the chart click listener to tell income from
	 * outgoing; stays null until an income and outgoing chart has been drawn.
	 */
	private ListSeries incomeSeries;
	private ListSeries outcomeSeries;
	
	public FinancialIndicatorsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The flag and the context click listener are handled by the base window; clicks reach
		// showContextClickOptionsView through the presenter.
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(StatisticsBindData statisticsBindData, BalanceData debtorsBalanceSumData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(statisticsBindData, debtorsBalanceSumData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(StatisticsBindData statisticsBindData, BalanceData debtorsBalanceSumData, Map<String, ListDataSource<?>> dataSourceMap) {
		statisticsBindDataForm = getProxy().getWebUtilityManager().createFormForBean(StatisticsBindData.class, statisticsBindData);
		statisticsBindDataFieldCreator = new FieldCreator<>(StatisticsBindData.class, statisticsBindDataForm, dataSourceMap, getPresenterEventBus(), statisticsBindData, getProxy().getFieldCreatorProxyData());
		balanceDataFrom = getProxy().getWebUtilityManager().createFormForBean(BalanceData.class, debtorsBalanceSumData);
		// Given no data source map, since the balance fields are only shown disabled and need no
		// option lists.
		balanceDataFieldCreator = new FieldCreator<>(BalanceData.class, balanceDataFrom, null, getPresenterEventBus(), debtorsBalanceSumData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		getLayout().addComponent(createDebtorsSumLayout());
		getLayout().addComponent(createNavigationLayout());
		
		createTable();
		createColumnGraph();
		HorizontalLayout tableGraphHL = new HorizontalLayout();
		tableGraphHL.setSpacing(true);
		tableGraphHL.setWidth(100, Sizeable.Unit.PERCENTAGE);
		tableGraphHL.addComponents(table, columnGraph);
		// Expand ratios split the free width 1.3 to 5, so the table gets about 21% (1.3 / 6.3) and
		// the chart about 79%.
		tableGraphHL.setExpandRatio(table, 1.3f);
		tableGraphHL.setExpandRatio(columnGraph, 5f);
		getLayout().addComponent(tableGraphHL);
	}
	
	/**
	 * Builds four disabled balance fields, each caption suffixed with the translated sum label in
	 * parentheses, for example "Balance (Sum)".
	 */
	private HorizontalLayout createDebtorsSumLayout() {
		Component outstandingBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("outstandingBalance");
		outstandingBalanceField.setCaption(outstandingBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		Component balanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("balance");
		balanceField.setCaption(balanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		Component commercialBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
		commercialBalanceField.setCaption(commercialBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		Component totalBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("totalBalance");
		totalBalanceField.setCaption(totalBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		HorizontalLayout balanceLayout = new HorizontalLayout();
		balanceLayout.setSpacing(true);
		balanceLayout.addLayoutClickListener(debtorsLayoutClickListener);
		balanceLayout.addComponents(outstandingBalanceField, balanceField, commercialBalanceField, totalBalanceField);
		return balanceLayout;
	}
	
	/**
	 * A double-click anywhere in the balance row asks the presenter to open the owner balance
	 * manager; single clicks do nothing.
	 */
	private LayoutEvents.LayoutClickListener debtorsLayoutClickListener = new LayoutEvents.LayoutClickListener() {

		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerBalanceManagerViewEvent());
			}
		}
	};
	
	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		
		// The category combo is not kept in a field; its value changes flow through the bound
		// StatisticsBindData instead.
		BasicComboBox financialIndicatorsCategoryCB = (BasicComboBox) statisticsBindDataFieldCreator.createComponentByPropertyID("financialIndicatorsCategoryValue", true);
		financialIndicatorsCategoryCB.setWidth(200f, Sizeable.Unit.POINTS);
		// The first item is selected before null selection is switched off, so the combo never
		// sits empty once selection is forced.
		financialIndicatorsCategoryCB.selectFirstItem();
		financialIndicatorsCategoryCB.setNullSelectionAllowed(false);
		
		// Kept in a field so the presenter can enable or disable year choice for categories where
		// it does not apply.
		availableYearsCB = (BasicComboBox) statisticsBindDataFieldCreator.createComponentByPropertyID("year", true);
		availableYearsCB.setWidth(80f, Sizeable.Unit.POINTS);
		availableYearsCB.selectFirstItem();
		availableYearsCB.setNullSelectionAllowed(false);
		
		backButton = new BackButton(getPresenterEventBus(), getProxy().getLocale());
		
		navigationLayout.addComponents(financialIndicatorsCategoryCB, availableYearsCB, backButton);		
		navigationLayout.setComponentAlignment(backButton, Alignment.BOTTOM_CENTER);
		return navigationLayout;
	}
	
	private void createTable() {
		// Rows are identified by their "id" property, and the table is display-only: no column
		// collapsing and no row selection.
		table = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), FinancialIndicatorsTableData.class, "id");
		table.setColumnCollapsingAllowed(false);
		table.setSelectable(false);
	}

	@Override
	public void setAvailableYearsComboBoxEnabled(boolean enabled) {
		availableYearsCB.setEnabled(enabled);
	}
	
	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}
	
	@Override
	public boolean isBackButtonVisible() {
		return backButton.isVisible();
	}

	@Override
	public void setFinancialIndicatorsTableVisibleColumns(Object[] visibleColumns) {
		// EXPLICIT mode makes the table show the headers set by the refresh methods; each headers
		// array there must match the number of visible columns, or Vaadin Table rejects it.
		table.setVisibleColumns(visibleColumns);
		table.setColumnHeaderMode(Table.ColumnHeaderMode.EXPLICIT);
	}
	
	@Override
	public void setFinancialIndicatorsTableFooterVisible(boolean visible) {
		table.setFooterVisible(visible);
	}
	
	@Override
	public void setFinancialIndicatorsTableFooterValues(Map<String, String> footerValues) {
		// Footer keys are column property ids, so each must name a column of the table.
		for (Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			table.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	@Override
	public void refreshTableForIncomeAndOutcomeData(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		table.setColumnHeaders(new String[] {getProxy().getTranslation("MONTH_NS"), getProxy().getTranslation("INCOME_NS"), getProxy().getTranslation("OUTGOING_NP")});
		updateTableData(financialIndicatorsTableDataList);
	}

	@Override
	public void refreshTableForIncomeInLastTwoYearsData(Integer currentYear, List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		// For a currentYear of N, the second column is headed with year N-1 and the third with
		// year N, matching the order of the table data; a null currentYear fails on unboxing.
		String columnName1 = getProxy().getTranslation("INCOME_NS") + " " + getProxy().getTranslation("IN_PR").toLowerCase() + " " + (currentYear - 1);
		String columnName2 = getProxy().getTranslation("INCOME_NS") + " " + getProxy().getTranslation("IN_PR").toLowerCase() + " " + currentYear;
		// The last column is headed only with a percent sign, holding the change between the two
		// years.
		table.setColumnHeaders(new String[] {getProxy().getTranslation("MONTH_NS"), columnName1, columnName2, "%"});
		updateTableData(financialIndicatorsTableDataList);
	}
	
	@Override
	public void refreshTableForIncomeAndOutcomeDataWithSaldo(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		table.setColumnHeaders(new String[] {getProxy().getTranslation("MONTH_NS"), getProxy().getTranslation("INCOME_NS"), getProxy().getTranslation("OUTGOING_NP"), getProxy().getTranslation("SALDO_NS")});
		updateTableData(financialIndicatorsTableDataList);
	}

	@Override
	public void refreshTableForGroupData(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		table.setColumnHeaders(new String[] {getProxy().getTranslation("GROUP_NS"), getProxy().getTranslation("AMOUNT_NP")});
		updateTableData(financialIndicatorsTableDataList);
	}

	private void updateTableData(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		table.getTcHelper().updateData(financialIndicatorsTableDataList);
		// The page length equals the row count, so every row is shown without scrolling; an empty
		// list gives 0, which Vaadin Table treats as no paging.
		table.setPageLength(financialIndicatorsTableDataList.size());
	}
	
	private void createColumnGraph() {
		columnGraph = new Chart(ChartType.COLUMN);
		Configuration conf = columnGraph.getConfiguration();
		// XY zoom lets the user drag a rectangle on either axis to zoom into the columns.
		conf.getChart().setZoomType(ZoomType.XY);
		conf.setTitle("");
		YAxis y = new YAxis();
		y.setTitle(getProxy().getTranslation("THOUSAND_NP"));
		// Values are expected in thousands, as the axis title states; no scaling is done here.
		conf.addyAxis(y);
		
		Tooltip t = new Tooltip();
		// The formatter prints the series name, the category in parentheses and the value, for
		// example "Income (March): 120"; valueDecimals 0 drops the decimals.
		t.setFormatter("function() { return ''+ this.series.name + ' (' + this.x + ')' +': '+ this.y +'';}");
		t.setValueDecimals(0);
		conf.setTooltip(t);

		PlotOptionsColumn plot = new PlotOptionsColumn();
        plot.setAnimation(false);
        // This must stay the only configuration-level plot options, because setStackingEnabled
        // takes the first entry and casts it to PlotOptionsColumn.
        conf.setPlotOptions(plot);

		columnGraph.addPointClickListener(new PointClickListener() {
			@Override
			public void onClick(PointClickEvent event) {
				// incomeSeries is only assigned by the income and outgoing charts, so clicks
				// are ignored until one of them has been drawn at least once.
				if (incomeSeries != null) {
					//true if series is income
					getPresenterEventBus().post(new GraphMonthClickedEvent(event.getSeries().equals(incomeSeries), event.getPointIndex()));					
				}
			}
		});
		// Draws an empty chart; the refresh methods later replace its axes and series and redraw.
		columnGraph.drawChart(conf);
	}

	@Override
	public void refreshGraphForIncomeAndOutcomeDataWithSaldo(List<BigDecimal> incomeData, List<BigDecimal> outcomeData, List<BigDecimal> saldoData) {
		setMonthNamesOnXAxis();
		// Stacking puts income and the negated outgoing values in one column per month, above and
		// below zero.
		setStackingEnabled(true);
		// The incomeSeries field is assigned here, so a click on this stacked chart compares
		// against this series and reports true for income.
		incomeSeries = new ListSeries(getProxy().getTranslation("INCOME_NS"));
		for (BigDecimal value : incomeData) {
			incomeSeries.addData(value);
		}
		// This shadows the outcomeSeries field; the field keeps the series from the last
		// unstacked chart.
		ListSeries outcomeSeries = new ListSeries(getProxy().getTranslation("OUTGOING_NP"));
		for (BigDecimal value : outcomeData) {
			// Outgoing values are negated so they stack below the axis; for income 120 and
			// outgoing 80 the month shows +120 and -80. Null outgoing becomes 0 first, while null
			// income is added as is.
			outcomeSeries.addData(NumberUtils.zeroIfNull(value).negate());
		}
		DataSeries saldoSeries = new DataSeries();
		// Spline plot options make the saldo series draw as a blue line over the columns instead
		// of as a third column.
		setColorToDataSeries(saldoSeries, "#0000FF");
		saldoSeries.setName(getProxy().getTranslation("SALDO_NS"));
		Number[] saldoArr = new Number[saldoData.size()];
		// Copies the values into a Number array, the form DataSeries.setData takes here; the saldo
		// list should have one value per month like the other two.
		for (int i = 0; i < saldoArr.length; i++) {
			saldoArr[i] = saldoData.get(i);
		}
		saldoSeries.setData(saldoArr);
		
		List<Series> series = new ArrayList<>();
		series.add(incomeSeries);
		series.add(outcomeSeries);
        setColorToListSeries(incomeSeries, "#00FF00");
        setColorToListSeries(outcomeSeries, "#FF0000");
        columnGraph.getConfiguration().setSeries(series);
        // setSeries replaces every earlier series with income and outgoing; the saldo series is
        // then appended as the third.
        columnGraph.getConfiguration().addSeries(saldoSeries);
        columnGraph.drawChart(columnGraph.getConfiguration());
	}

	@Override
	public void refreshGraphForIncomeAndOutcomeData(List<BigDecimal> incomeData, List<BigDecimal> outcomeData) {
		setMonthNamesOnXAxis();
		// Turns off stacking that the saldo chart may have left on, so income and outgoing stand
		// side by side as positive columns.
		setStackingEnabled(false);
		incomeSeries = new ListSeries(getProxy().getTranslation("INCOME_NS"));
		for (BigDecimal value : incomeData) {
			incomeSeries.addData(value);
		}
		// Unlike the saldo chart, this assigns the field and does not negate the values.
		outcomeSeries = new ListSeries(getProxy().getTranslation("OUTGOING_NP"));
		for (BigDecimal value : outcomeData) {
			outcomeSeries.addData(value);
		}
		

		List<Series> series = new ArrayList<>();
		series.add(incomeSeries);
		series.add(outcomeSeries);
        setColorToListSeries(incomeSeries, "#00FF00");
        setColorToListSeries(outcomeSeries, "#FF0000");
        columnGraph.getConfiguration().setSeries(series);
		columnGraph.drawChart(columnGraph.getConfiguration());
	}
	
	@Override
	public void refreshGraphForIncomeInLastTwoYearsData(Integer currentYear, List<BigDecimal> incomeThisYearData, List<BigDecimal> incomePrevYearData) {
		setMonthNamesOnXAxis();
		setStackingEnabled(false);
		// Neither series is stored in a field, so incomeSeries keeps whatever it referred to
		// before this chart was drawn.
		ListSeries incomeThisYearSeries = new ListSeries(getProxy().getTranslation("INCOME_NS") + " " + getProxy().getTranslation("IN_PR").toLowerCase() + " " + currentYear);
		for (BigDecimal value : incomeThisYearData) {
			incomeThisYearSeries.addData(value);
		}
		ListSeries incomePrevYearSeries = new ListSeries(getProxy().getTranslation("INCOME_NS") + " " + getProxy().getTranslation("IN_PR").toLowerCase() + " " + (currentYear - 1));
		for (BigDecimal value : incomePrevYearData) {
			incomePrevYearSeries.addData(value);
		}
		
		List<Series> series = new ArrayList<>();
		// This year's series comes first and is green, the previous year's is blue.
		series.add(incomeThisYearSeries);
		series.add(incomePrevYearSeries);
        setColorToListSeries(incomeThisYearSeries, "#00FF00");
        setColorToListSeries(incomePrevYearSeries, "#0000FF");
        columnGraph.getConfiguration().setSeries(series);
		columnGraph.drawChart(columnGraph.getConfiguration());
	}
	
	@Override
	public void refreshGraphForGroupData(List<NameValueData> groupValues) {
		setStackingEnabled(false);
		// Replaces the month axis with one category per group, in list order, so category i labels
		// the value at index i.
		columnGraph.getConfiguration().removexAxes();
		XAxis x = new XAxis();
		String[] categories = new String[groupValues.size()];
		for (int i = 0; i < groupValues.size(); i++) {
			categories[i] = groupValues.get(i).getName();
		}
		x.setCategories(categories);
		columnGraph.getConfiguration().addxAxis(x);
		ListSeries firstSeries = new ListSeries(getProxy().getTranslation("GROUP_NS"));
		for (NameValueData value : groupValues) {
			// Each value must be a BigDecimal, or the cast throws ClassCastException.
			firstSeries.addData((BigDecimal) value.getValue());
		}		
        // A single series replaces all earlier ones, including the saldo line.
        columnGraph.getConfiguration().setSeries(firstSeries);
        columnGraph.drawChart(columnGraph.getConfiguration());
	}
	
	private void setStackingEnabled(boolean enabled) {
		// Relies on createColumnGraph having set a single column plot options object; null
		// stacking turns stacking off.
		PlotOptionsColumn plotOptions = (PlotOptionsColumn) columnGraph.getConfiguration().getAllPlotOptions()[0]; //column plot options
		plotOptions.setStacking(enabled ? Stacking.NORMAL : null);
	}
	
	/**
	 * Gives one series its own spline options, so it draws as a line in this column chart.
	 */
	private void setColorToDataSeries(DataSeries series, String color) {
		PlotOptionsSpline plotOptionsSpline = new PlotOptionsSpline();
		plotOptionsSpline.setAnimation(false);
        plotOptionsSpline.setColor(new SolidColor(color));
        series.setPlotOptions(plotOptionsSpline);
	}
	
	/**
	 * Per-series options override the shared column options only for color and animation, so the
	 * stacking setting still applies.
	 */
	private void setColorToListSeries(ListSeries series, String color) {
		PlotOptionsColumn plotOptionsOutcome = new PlotOptionsColumn();
		plotOptionsOutcome.setAnimation(false);
        plotOptionsOutcome.setColor(new SolidColor(color));
        series.setPlotOptions(plotOptionsOutcome);
	}

	private void setMonthNamesOnXAxis() {
		// Old axes are removed first so repeated refreshes do not pile up x axes; the clicked
		// point index then maps to a month of this list.
		columnGraph.getConfiguration().removexAxes();
		XAxis x = new XAxis();
		x.setCategories(Utils.getMonthNamesByCurrentLocale(getProxy().getLocale()));
		columnGraph.getConfiguration().addxAxis(x);
	}
	
	@Override
	public void showContextClickOptionsView() {
		// Delegates to the view shower, passing this view's event bus so the opened view reports
		// back to the same presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {
		// The filter data chooses which owner balances the opened manager view shows.
		getProxy().getViewShower().showOwnerBalanceManagerView(getPresenterEventBus(), kupciBalanceFilterData);
	}

}

/*
 * Shows financial indicators on a mobile screen as three icon tabs: a table, a column chart and a
 * search panel. `init` builds two bean forms, one for the statistics filter and one for the
 * debtors' balance sums, and then the layout, so it must run before any other method here. After
 * that the presenter calls the `refreshTable*` and `refreshGraph*` pairs, which replace the column
 * headers, rows, x axis and series in the table and the single shared chart. Chart clicks and
 * clicks on the balance sums go back to the presenter as events on the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.statistics;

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
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.statistics.FinancialIndicatorsView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.GraphMonthClickedEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FinancialIndicatorsViewImplMobile extends BaseViewNavigationImplMobile implements FinancialIndicatorsView {
	
	/**
	 * Bound to the filter bean. Its field creator builds the category and year selects in the
	 * search tab.
	 */
	private BeanFieldGroup<StatisticsBindData> statisticsBindDataForm;
	private FieldCreatorMobile<StatisticsBindData> statisticsBindDataFieldCreator;
	
	/**
	 * Bound to the debtors' balance sums. Its fields are only ever created disabled, so this form
	 * only displays values.
	 */
	private BeanFieldGroup<BalanceData> balanceDataFrom;
	private FieldCreatorMobile<BalanceData> balanceDataFieldCreator;

	private TabBarView tabBarView;
	private CssLayout tableLayout;
	
	private BasicNativeSelect availableYearsCB;
	private BackButton backButton;
	private CustomTable<FinancialIndicatorsTableData> table;
	private Chart columnGraph;
	/**
	 * Reassigned only when one of the two income/outcome charts is drawn; the two-year and group
	 * charts leave it unchanged. The chart click listener compares the clicked series against it.
	 */
	private ListSeries incomeSeries;
	private ListSeries outcomeSeries;

	public FinancialIndicatorsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(StatisticsBindData statisticsBindData, BalanceData debtorsBalanceSumData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms must exist first, because `initLayout` builds the search tab and the balance
		// sums from their field creators.
		initFormsAndFieldCreators(statisticsBindData, debtorsBalanceSumData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(StatisticsBindData statisticsBindData, BalanceData debtorsBalanceSumData, Map<String, ListDataSource<?>> dataSourceMap) {
		statisticsBindDataForm = getProxy().getWebUtilityManager().createFormForBean(StatisticsBindData.class, statisticsBindData);
		statisticsBindDataFieldCreator = new FieldCreatorMobile<>(
				StatisticsBindData.class, statisticsBindDataForm, dataSourceMap, getPresenterEventBus(), statisticsBindData, getProxy().getFieldCreatorProxyData());
		
		balanceDataFrom = getProxy().getWebUtilityManager().createFormForBean(BalanceData.class, debtorsBalanceSumData);
		// A null data source map is passed, since this creator only makes disabled number fields
		// and no selects.
		balanceDataFieldCreator = new FieldCreatorMobile<>(
				BalanceData.class, balanceDataFrom, null, getPresenterEventBus(), debtorsBalanceSumData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		// Before `setRightComponent`, `backButton` stays null, so `setBackButtonVisible` and
		// `isBackButtonVisible` depend on `init` having run.
		backButton = new BackButton(getPresenterEventBus(), "");
		setRightComponent(backButton);
		
		// These assign the `table` and `columnGraph` fields, which the layouts below add, so they
		// must come first.
		createTable();
		createColumnGraph();
		
		tableLayout = new CssLayout();
		tableLayout.setSizeFull();
		tableLayout.addComponent(table);
		
		CssLayout graphLayout = new CssLayout();
		graphLayout.setSizeFull();
		graphLayout.addComponent(columnGraph);
		
		// Tabs carry icons only, with no captions, in the order table, chart, search.
		// `getSearchLayout` is called here, and it is what assigns `availableYearsCB`.
		tabBarView.addTab(tableLayout, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
        tabBarView.addTab(graphLayout, null, new ThemeResource(ThemeResourceType.GRAPH_ICON.getPath()));
        tabBarView.addTab(getSearchLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
        tabBarView.setSelectedTab(tableLayout);
        setContent(tabBarView);
	}

	private CssLayout getSearchLayout() {
		CssLayout content = new CssLayout();
		content.setSizeFull();
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The cast assumes the field creator returns a `BasicNativeSelect` for these list-backed
		// properties. The first item is selected and null is then disallowed, so the filter starts
		// with a value and can't be cleared.
		BasicNativeSelect financialIndicatorsCategoryCB = (BasicNativeSelect) statisticsBindDataFieldCreator.createComponentByPropertyID(
				"financialIndicatorsCategoryValue", true);
		financialIndicatorsCategoryCB.selectFirstItem();
		financialIndicatorsCategoryCB.setNullSelectionAllowed(false);
		
		availableYearsCB = (BasicNativeSelect) statisticsBindDataFieldCreator.createComponentByPropertyID("year", true);
		availableYearsCB.selectFirstItem();
		availableYearsCB.setNullSelectionAllowed(false);
		
		contentGroup.addComponents(financialIndicatorsCategoryCB, availableYearsCB);
		
		content.addComponents(createDebtorsSumLayout(), contentGroup);
		
		return content;
	}
	
	private VerticalLayout createDebtorsSumLayout() {
		// Each of the four captions gets the `SUM_NS` translation appended in brackets, so a
		// caption C becomes "C (<SUM_NS text>)".
		Component outstandingBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("outstandingBalance");
		outstandingBalanceField.setCaption(outstandingBalanceField.getCaption() + " ("+getProxy().getTranslation("SUM_NS")+")");
		
		Component balanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("balance");
		balanceField.setCaption(balanceField.getCaption() + " ("+getProxy().getTranslation("SUM_NS")+")");
		
		Component commercialBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
		commercialBalanceField.setCaption(commercialBalanceField.getCaption() + " ("+getProxy().getTranslation("SUM_NS")+")");
		
		Component totalBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("totalBalance");
		totalBalanceField.setCaption(totalBalanceField.getCaption() + " ("+getProxy().getTranslation("SUM_NS")+")");
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentGroup.addComponents(outstandingBalanceField, balanceField, commercialBalanceField, totalBalanceField);
		
		VerticalLayout debtorsSumLayout = new VerticalLayout(); 
		// A click anywhere in the group, on any field or on empty space, triggers the same
		// listener.
		debtorsSumLayout.addLayoutClickListener(debtorsLayoutClickListener);
		debtorsSumLayout.addComponent(contentGroup);
		
		return debtorsSumLayout;
	}
	
	/**
	 * Posts an event with no data, whatever was clicked. Navigation itself is left to the event's
	 * subscriber.
	 */
	private LayoutEvents.LayoutClickListener debtorsLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			getPresenterEventBus().post(new OwnerEvents.ShowOwnerBalanceManagerViewEvent());
		}
	};

	private void createTable() {
		// Rows are `FinancialIndicatorsTableData` beans keyed by their "id" property. Collapsing
		// and selection are off, so the table is read-only.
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
		// `EXPLICIT` mode makes the table show the headers set by the `refresh*` methods instead
		// of property ids. Vaadin's `Table` requires each later header array to have exactly as
		// many entries as these visible columns.
		table.setVisibleColumns(visibleColumns);
		table.setColumnHeaderMode(Table.ColumnHeaderMode.EXPLICIT);
	}

	@Override
	public void setFinancialIndicatorsTableFooterVisible(boolean visible) {
		table.setFooterVisible(visible);
	}

	@Override
	public void setFinancialIndicatorsTableFooterValues(Map<String, String> footerValues) {
		// Keys are column property ids. Columns not in the map keep whatever footer they had
		// before.
		for (Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			table.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	@Override
	public void refreshTableForIncomeAndOutcomeData(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		// Three headers, so three visible columns must be set beforehand.
		table.setColumnHeaders(new String[] { getProxy().getTranslation("MONTH_NS"), getProxy().getTranslation("INCOME_NS"), getProxy().getTranslation("OUTGOING_NP") });
		updateTableData(financialIndicatorsTableDataList);
	}

	@Override
	public void refreshTableForIncomeInLastTwoYearsData(Integer currentYear, List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		// For `currentYear` N, the second column is titled with N-1 and the third with N, and the
		// fourth holds "%". A null `currentYear` fails on unboxing.
		String columnName1 = getProxy().getTranslation("INCOME_NS") + " "
				+ getProxy().getTranslation("IN_PR").toLowerCase() + " "
				+ (currentYear - 1);
		String columnName2 = getProxy().getTranslation("INCOME_NS") + " "
				+ getProxy().getTranslation("IN_PR").toLowerCase() + " "
				+ currentYear;
		table.setColumnHeaders(new String[] { getProxy().getTranslation("MONTH_NS"), columnName1, columnName2, "%" });
		updateTableData(financialIndicatorsTableDataList);
	}

	@Override
	public void refreshTableForIncomeAndOutcomeDataWithSaldo(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		// Four headers for month, income, outgoing and saldo, so four visible columns are
		// expected.
		table.setColumnHeaders(new String[] { getProxy().getTranslation("MONTH_NS"), getProxy().getTranslation("INCOME_NS"),
				getProxy().getTranslation("OUTGOING_NP"), getProxy().getTranslation("SALDO_NS") });
		updateTableData(financialIndicatorsTableDataList);
	}

	@Override
	public void refreshTableForGroupData(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		// Two headers for group and amount, so two visible columns are expected.
		table.setColumnHeaders(new String[] { getProxy().getTranslation("GROUP_NS"), getProxy().getTranslation("AMOUNT_NP") });
		updateTableData(financialIndicatorsTableDataList);
	}
	
	private void updateTableData(List<FinancialIndicatorsTableData> financialIndicatorsTableDataList) {
		table.getTcHelper().updateData(financialIndicatorsTableDataList);
		// The page length equals the row count, so every row shows without an inner scroll. After
		// each refresh the table tab is selected, even if the user was on another tab.
		table.setPageLength(financialIndicatorsTableDataList.size());
		tabBarView.setSelectedTab(tableLayout);
	}

	private void createColumnGraph() {
		// Built once. Every refresh reuses this configuration and replaces its series and x axis.
		columnGraph = new Chart(ChartType.COLUMN);
		columnGraph.setSizeFull();
		Configuration conf = columnGraph.getConfiguration();
		conf.getChart().setZoomType(ZoomType.XY);
		conf.setTitle("");

		YAxis y = new YAxis();
		y.setTitle(getProxy().getTranslation("THOUSAND_NP"));
		conf.addyAxis(y);

		Tooltip tooltip = new Tooltip();
		// The tooltip JavaScript shows series name, x category and value, for example "Income
		// (March): 500". `setValueDecimals(0)` rounds the value.
		tooltip.setFormatter("function() { return ''+ this.series.name + ' (' + this.x + ')' +': '+ this.y +'';}");
		tooltip.setValueDecimals(0);
		conf.setTooltip(tooltip);

		// This chart-level column option is the first entry `setStackingEnabled` later reads and
		// casts.
		PlotOptionsColumn plot = new PlotOptionsColumn();
		plot.setAnimation(false);
		conf.setPlotOptions(plot);
		
		columnGraph.addPointClickListener(new PointClickListener() {
			
			@Override
			public void onClick(PointClickEvent event) {
				// The field is set by the income and outcome charts, with or without saldo, so no
				// click event is posted before one of those charts has been drawn once.
				if(incomeSeries != null) {
					// The first argument is true only when the clicked series is the current
					// income series. The index is the zero-based position of the column along the
					// x axis, which is the month on month-axis charts.
					getPresenterEventBus().post(new GraphMonthClickedEvent(event.getSeries().equals(incomeSeries), event.getPointIndex()));
				}
			}
		});
		
		columnGraph.drawChart(conf);
	}

	@Override
	public void refreshGraphForIncomeAndOutcomeDataWithSaldo(List<BigDecimal> incomeData, List<BigDecimal> outcomeData, List<BigDecimal> saldoData) {
		setMonthNamesOnXAxis();
		// Stacked columns let positive income and negated outcome share one column per month,
		// above and below zero.
		setStackingEnabled(true);
		
		// Income
		incomeSeries = new ListSeries(getProxy().getTranslation("INCOME_NS"));
		for (BigDecimal value : incomeData) {
			incomeSeries.addData(value);
		}
		// Outcome
		outcomeSeries = new ListSeries(getProxy().getTranslation("OUTGOING_NP"));
		for (BigDecimal value : outcomeData) {
			// Outcome is flipped below the axis, with null treated as zero first. For example,
			// outcome 300 becomes -300, stacked under an income of 500 for the same month. Income
			// nulls are added unchanged.
			outcomeSeries.addData(NumberUtils.zeroIfNull(value).negate());
		}
		// Saldo
		DataSeries saldoSeries = new DataSeries();
		// Spline options on this series draw saldo as a blue line over the columns, even though
		// the chart type is column.
		setColorToDataSeries(saldoSeries, "#0000FF"); // blue
		saldoSeries.setName(getProxy().getTranslation("SALDO_NS"));
		// Copied into an array element by element, because `DataSeries.setData` takes `Number[]`.
		// Null saldo entries become null points.
		Number[] saldoArr = new Number[saldoData.size()];
		for (int i = 0; i < saldoArr.length; i++) {
			saldoArr[i] = saldoData.get(i);
		}
		saldoSeries.setData(saldoArr);

		List<Series> series = new ArrayList<>();
		series.add(incomeSeries);
		series.add(outcomeSeries);
		setColorToListSeries(incomeSeries, "#00FF00"); // green
		setColorToListSeries(outcomeSeries, "#FF0000"); // red
		
		// `setSeries` discards every earlier series. Saldo is then appended, so it is third in the
		// legend.
		columnGraph.getConfiguration().setSeries(series);
		columnGraph.getConfiguration().addSeries(saldoSeries);
		
		columnGraph.drawChart(columnGraph.getConfiguration());
	}

	@Override
	public void refreshGraphForIncomeAndOutcomeData(List<BigDecimal> incomeData, List<BigDecimal> outcomeData) {
		setMonthNamesOnXAxis();
		// Without stacking, and with outcome left positive, income and outcome stand side by side
		// as two columns per month.
		setStackingEnabled(false);
		
		// Income
		incomeSeries = new ListSeries(getProxy().getTranslation("INCOME_NS"));
		for (BigDecimal value : incomeData) {
			incomeSeries.addData(value);
		}
		// Outcome
		outcomeSeries = new ListSeries(getProxy().getTranslation("OUTGOING_NP"));
		for (BigDecimal value : outcomeData) {
			outcomeSeries.addData(value);
		}

		List<Series> series = new ArrayList<>();
		series.add(incomeSeries);
		series.add(outcomeSeries);
		setColorToListSeries(incomeSeries, "#00FF00"); // green
		setColorToListSeries(outcomeSeries, "#FF0000"); // red
		
		columnGraph.getConfiguration().setSeries(series);
		columnGraph.drawChart(columnGraph.getConfiguration());
	}

	@Override
	public void refreshGraphForIncomeInLastTwoYearsData(Integer currentYear, List<BigDecimal> incomeThisYearData, List<BigDecimal> incomePrevYearData) {
		// The month axis is rebuilt even when the previous chart already had it, because the group
		// chart replaces it with group names.
		setMonthNamesOnXAxis();
		setStackingEnabled(false);
		
		// Income this year
		ListSeries incomeThisYearSeries = new ListSeries(getProxy().getTranslation("INCOME_NS") + " "
				+ getProxy().getTranslation("IN_PR").toLowerCase() + " "
				+ currentYear);
		for (BigDecimal value : incomeThisYearData) {
			incomeThisYearSeries.addData(value);
		}
		// Income previous year
		ListSeries incomePrevYearSeries = new ListSeries(getProxy().getTranslation("INCOME_NS") + " "
				+ getProxy().getTranslation("IN_PR").toLowerCase() + " "
				+ (currentYear - 1));
		for (BigDecimal value : incomePrevYearData) {
			incomePrevYearSeries.addData(value);
		}

		List<Series> series = new ArrayList<>();
		// The current year is added first, although the table columns list the previous year
		// first.
		series.add(incomeThisYearSeries);
		series.add(incomePrevYearSeries);
		setColorToListSeries(incomeThisYearSeries, "#00FF00"); // green
		setColorToListSeries(incomePrevYearSeries, "#0000FF"); // blue
		
		columnGraph.getConfiguration().setSeries(series);
		columnGraph.drawChart(columnGraph.getConfiguration());
	}

	@Override
	public void refreshGraphForGroupData(List<NameValueData> groupValues) {
		setStackingEnabled(false);

		// Group names take the place of months as x categories, in list order, one per column.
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
			// Each value is cast to `BigDecimal`, so any other value type throws a
			// `ClassCastException`. The series keeps the `GROUP_NS` name for every bar.
			firstSeries.addData((BigDecimal) value.getValue());
		}
		
		// Replaces all series, including a saldo line from an earlier chart. `incomeSeries` is not
		// touched.
		columnGraph.getConfiguration().setSeries(new Series[]{firstSeries});
		
		columnGraph.drawChart(columnGraph.getConfiguration());
	}
	
	private void setStackingEnabled(boolean enabled) {
		// Relies on the column options set in `createColumnGraph` being the first plot options. A
		// null stacking value turns stacking off again.
		PlotOptionsColumn plotOptions = (PlotOptionsColumn) columnGraph.getConfiguration().getAllPlotOptions()[0];
		plotOptions.setStacking(enabled ? Stacking.NORMAL : null);
	}
	
	/**
	 * Per-series plot options override the chart-level column type and colour for this series
	 * only.
	 */
	private void setColorToDataSeries(DataSeries series, String color) {
		PlotOptionsSpline plotOptionsSpline = new PlotOptionsSpline();
		plotOptionsSpline.setAnimation(false);
		plotOptionsSpline.setColor(new SolidColor(color));
		series.setPlotOptions(plotOptionsSpline);
	}

	private void setColorToListSeries(ListSeries series, String color) {
		// Each column series gets its own colour, with animation off to match the chart-level
		// option.
		PlotOptionsColumn plotOptionsOutcome = new PlotOptionsColumn();
		plotOptionsOutcome.setAnimation(false);
		plotOptionsOutcome.setColor(new SolidColor(color));
		series.setPlotOptions(plotOptionsOutcome);
	}
	
	private void setMonthNamesOnXAxis() {
		// The old axis is removed before a new one is added, so repeated refreshes never stack up
		// x axes.
		columnGraph.getConfiguration().removexAxes();
		XAxis x = new XAxis();
		x.setCategories(Utils.getMonthNamesByCurrentLocale(getProxy().getLocale()));
		columnGraph.getConfiguration().addxAxis(x);
	}

	@Override
	public void showContextClickOptionsView() {
		//not implemented
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//not implemented
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {
		// Hands the filter data to the mobile view shower together with this view's presenter bus,
		// so the opened view posts to the same presenter.
		getProxy().getViewShowerMobile().showOwnerBalanceManagerView(getPresenterEventBus(), kupciBalanceFilterData);
	}
	
}

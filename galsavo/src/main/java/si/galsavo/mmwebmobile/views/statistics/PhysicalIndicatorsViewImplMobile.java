/*
 * Builds the phone screen for vessel statistics: a tab bar with a column chart, a pie chart and a
 * search form bound to a StatisticsBindData bean. init must run before the methods that touch the
 * form, charts, layouts or back button, because it creates all of them. The search tab's inputs
 * come from the field creator, while refresh buttons and chart point clicks go out on the
 * presenter event bus. The presenter answers through refreshContainerData, the visibility toggles
 * and the field value setters. Both charts are filled from the same name/value list, so a clicked
 * point's index means the same item in either chart.
 */
package si.galsavo.mmwebmobile.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.charts.Chart;
import com.vaadin.addon.charts.PointClickEvent;
import com.vaadin.addon.charts.PointClickListener;
import com.vaadin.addon.charts.model.ChartType;
import com.vaadin.addon.charts.model.Configuration;
import com.vaadin.addon.charts.model.Cursor;
import com.vaadin.addon.charts.model.DataSeries;
import com.vaadin.addon.charts.model.DataSeriesItem;
import com.vaadin.addon.charts.model.Labels;
import com.vaadin.addon.charts.model.PlotOptionsColumn;
import com.vaadin.addon.charts.model.PlotOptionsPie;
import com.vaadin.addon.charts.model.Tooltip;
import com.vaadin.addon.charts.model.style.Color;
import com.vaadin.addon.charts.themes.VaadinTheme;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TextField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.statistics.PhysicalIndicatorsView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.GraphPointClickedEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Phone view for Statistics physical indicators.
 */
public class PhysicalIndicatorsViewImplMobile extends BaseViewNavigationImplMobile implements PhysicalIndicatorsView {

	/**
	 * Bean form the value setters and location methods query by property ID; it is handed to the
	 * field creator so the fields it builds belong to this form.
	 */
	private BeanFieldGroup<StatisticsBindData> statisticsBindDataForm;
	private FieldCreatorMobile<StatisticsBindData> statisticsBindDataFieldCreator;
	
	/**
	 * Kept as a field so refreshContainerData can switch back to the graph tab after new data
	 * arrives.
	 */
	private TabBarView tabBarView;
	private CssLayout graphLayout;
	private Chart graph;
	private Chart pieChart;
	/**
	 * Theme palette used to color the columns; it is filled in initLayout before any data can be
	 * drawn.
	 */
	private Color[] colors;
	private BackButton backButton;
	
	/**
	 * Each of the four groups holds the inputs for one statistics category and is shown or hidden
	 * by its setVisibleComponentsFor method; contentGroup holds the category select and, once
	 * added, the location field.
	 */
	private VerticalComponentGroup contractDataLayout;
	private VerticalComponentGroup lengthDataLayout;
	private VerticalComponentGroup flagDataLayout;
	private VerticalComponentGroup typeDataLayout;
	private VerticalComponentGroup contentGroup;
	
	public PhysicalIndicatorsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because initLayout builds the search tab's
		// fields through the creator.
		initFormsAndFieldCreators(statisticsBindData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		statisticsBindDataForm = getProxy().getWebUtilityManager().createFormForBean(StatisticsBindData.class, statisticsBindData);
		statisticsBindDataFieldCreator = new FieldCreatorMobile<>(StatisticsBindData.class, statisticsBindDataForm, 
				dataSourceMap, getPresenterEventBus(), statisticsBindData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		colors = new VaadinTheme().getColors();
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		// Empty caption, so the button shows without text on the right side of the navigation bar.
		backButton = new BackButton(getPresenterEventBus(), "");
		setRightComponent(backButton);
		
		// Both charts must exist before they are wrapped in their tab layouts below.
		createGraph();
		createPieChart();
		graphLayout = new CssLayout();
		graphLayout.setSizeFull();
		graphLayout.addComponent(graph);
		CssLayout pieChartLayout = new CssLayout();
		pieChartLayout.setSizeFull();
		pieChartLayout.addComponent(pieChart);
		
		// Tabs are icon-only (null caption) and ordered graph, pie chart, search.
		tabBarView.addTab(graphLayout, null, new ThemeResource(ThemeResourceType.GRAPH_ICON.getPath()));
		tabBarView.addTab(pieChartLayout, null, new ThemeResource(ThemeResourceType.PIE_CHART_ICON.getPath()));
		tabBarView.addTab(getSearchLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// Opens on the graph tab rather than on the search form.
		tabBarView.setSelectedTab(graphLayout);
		setContent(tabBarView);
	}
	
	private CssLayout getSearchLayout() {
		CssLayout content = new CssLayout();
		content.setSizeFull();
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Category select always sits at the top of contentGroup until addLocationField inserts a
		// field above it.
		BasicNativeSelect statisticsCategoryNS = (BasicNativeSelect) statisticsBindDataFieldCreator.createComponentByPropertyID("physicalIndicatorsCategoryValue", true);
		contentGroup.addComponent(statisticsCategoryNS);
		
		// These calls assign the four group fields, so they must run before the groups are added
		// to content below.
		createContractDataLayout();
		createLengthDataLayout();
		createFlagDataLayout();
		createTypeDataLayout();
		
		// All four groups are added here; which ones the user sees is decided later by the
		// visibility setters.
		content.addComponents(contentGroup, contractDataLayout, lengthDataLayout, flagDataLayout, typeDataLayout);
		return content;
	}
	
	private void createContractDataLayout() {
		contractDataLayout = new VerticalComponentGroup();
		contractDataLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component contractVesselsOnExitTF = statisticsBindDataFieldCreator.createComponentByPropertyID("numContractVesselsOnExit", false);
		// Caption is the translated contract label followed by the translated exit label in
		// parentheses, upper-cased with the proxy's locale.
		contractVesselsOnExitTF.setCaption(getProxy().getTranslation("CONTRACT_NS") + " (" +
				StringUtils.toUpperCase(getProxy().getLocale(), getProxy().getTranslation("EXIT_NS")) + ")");

		Component transitVesselsOnExitTF = statisticsBindDataFieldCreator.createComponentByPropertyID("numTransitVesselsOnExit", false);
		transitVesselsOnExitTF.setCaption(getProxy().getTranslation("TRANSIT_NS") + " (" +
				StringUtils.toUpperCase(getProxy().getLocale(), getProxy().getTranslation("EXIT_NS")) + ")");
		
		Component totalVesselTF = statisticsBindDataFieldCreator.createComponentByPropertyID("numTotalVessels", false);
		totalVesselTF.setCaption(getProxy().getTranslation("TOTAL_NS"));

		contractDataLayout.addComponents(contractVesselsOnExitTF, transitVesselsOnExitTF, totalVesselTF);
	}
	
	private void createLengthDataLayout() {
		lengthDataLayout = new VerticalComponentGroup();
		lengthDataLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These two fields can later be swapped for dual-measure components by the replace methods
		// at the end of the class.
		Component lowerBoundaryVesselLengthTF = statisticsBindDataFieldCreator.createComponentByPropertyID("lowerBoundaryVesselLength");
		Component upperBoundaryVesselLengthTF = statisticsBindDataFieldCreator.createComponentByPropertyID("upperBoundaryVesselLength");
		
		//Refresh button
		RefreshButton refreshLengthButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), null, false, new StatisticsEvents.LengthRangeInsertedEvent());
		// Each refresh button carries its own StatisticsEvents event, so the presenter can tell
		// which range or top-N input was confirmed.
		refreshLengthButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		lengthDataLayout.addComponents(lowerBoundaryVesselLengthTF, upperBoundaryVesselLengthTF, refreshLengthButton);
	}
	
	private void createFlagDataLayout() {
		flagDataLayout = new VerticalComponentGroup();
		flagDataLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component topVesselFlagsTF = statisticsBindDataFieldCreator.createComponentByPropertyID("topVesselFlags");
		
		// Same layout pattern as the length group: one input plus a full-width refresh button
		// carrying TopFlagsInsertedEvent.
		RefreshButton refreshFlagsButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), null, false, new StatisticsEvents.TopFlagsInsertedEvent());
		refreshFlagsButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		flagDataLayout.addComponents(topVesselFlagsTF, refreshFlagsButton);
	}
	
	private void createTypeDataLayout() {
		typeDataLayout = new VerticalComponentGroup();
		typeDataLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component topVesselTypesTF = statisticsBindDataFieldCreator.createComponentByPropertyID("topVesselTypes");
		
		// Carries TopTypesInsertedEvent so the presenter can tell this refresh apart from the flag
		// and length ones.
		RefreshButton refreshTypesButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), null, false, new StatisticsEvents.TopTypesInsertedEvent());
		refreshTypesButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		typeDataLayout.addComponents(topVesselTypesTF, refreshTypesButton);
	}
	
	/**
	 * The phone view offers no context-click options, so this does nothing.
	 */
	@Override
	public void showContextClickOptionsView() {
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//shortcuts not enabled
	}

	/**
	 * Builds the column chart with empty titles and no legend; series and categories are supplied
	 * later by refreshContainerData.
	 */
	private void createGraph() {
		graph = new Chart(ChartType.COLUMN);
		graph.setSizeFull();
		
		Configuration conf = graph.getConfiguration();
		conf.setTitle("");
		conf.getyAxis().setTitle("");
		conf.getLegend().setEnabled(false);
		
        Tooltip tooltip = new Tooltip();
        tooltip.setFormatter("'<b>' + this.x + '</b>' +': '+ this.y");
        conf.setTooltip(tooltip);
        
		PlotOptionsColumn plot = new PlotOptionsColumn();
        plot.setAnimation(false);
        // Data labels print each column's value above it.
        plot.setDataLabels(new Labels(true));
        
        graph.addPointClickListener(new PointClickListener() {
			@Override
			public void onClick(PointClickEvent event) {
				// The point index is the item's position in the list passed to
				// refreshContainerData, because series and categories are built in list order.
				getPresenterEventBus().post(new GraphPointClickedEvent(event.getPointIndex()));
			}
		});
        
        conf.setPlotOptions(plot);
	}
	
	private void createPieChart() {
		pieChart = new Chart(ChartType.PIE);
		pieChart.setSizeFull();
		Configuration conf = pieChart.getConfiguration();
		conf.setTitle("");
		
		Tooltip tooltip = new Tooltip();
		// Tooltip shows the slice name and raw value, e.g. "A : 25".
		tooltip.setPointFormat("{point.name} : {point.y}");
		conf.setTooltip(tooltip);
		
		PlotOptionsPie plotOptions = new PlotOptionsPie();
		plotOptions.setAnimation(false);
		// Slices can be selected and show a pointer cursor, matching the click listener below.
		plotOptions.setAllowPointSelect(true);
		plotOptions.setCursor(Cursor.POINTER);
		Labels dataLabels = new Labels();
		dataLabels.setEnabled(true);
		// Label shows the share to two decimals: a slice of 25 out of a total of 80 reads "A:
		// 31.25 %".
		dataLabels.setFormatter("''+ this.point.name +': '+ this.percentage.toFixed(2) +' %'");
		plotOptions.setDataLabels(dataLabels);
		
		pieChart.addPointClickListener(new PointClickListener() {
			@Override
			public void onClick(PointClickEvent event) {
				// Posts the same event type as the column chart, so the presenter receives only an
				// index and not which chart was clicked.
				getPresenterEventBus().post(new GraphPointClickedEvent(event.getPointIndex()));
			}
		});
		conf.setPlotOptions(plotOptions);
	}

	@Override
	public void refreshContainerData(String title, List<NameValueData> nameValueDataList) {
		// New series objects are built on every call, replacing the previous data in both charts;
		// an empty list leaves both charts without points.
		DataSeries series = new DataSeries();
		List<DataSeriesItem> seriesData = new ArrayList<>();
		List<String> categories = new ArrayList<>();
		// Counter cycles through the palette: with n theme colors, the item at index n reuses
		// colors[0].
		int counter = 0;
		for(NameValueData graphData : nameValueDataList) {
			categories.add(graphData.getName());
			// theme colors repeat when there are more items than colors
			seriesData.add(new DataSeriesItem(graphData.getName(), (Number)graphData.getValue(), colors[counter++ % colors.length]));
		}
		series.setData(seriesData);
		graph.getConfiguration().setSeries(series);
		// Categories are added in the same order as the series items, so each x-axis label sits
		// under its column.
		graph.getConfiguration().getxAxis().setCategories(categories.toArray(new String[]{}));
		graph.getConfiguration().setTitle(title);
		// drawChart is needed for the changed configuration to appear on screen.
		graph.drawChart();
		
		DataSeries pieChartSeries = new DataSeries();
		for(NameValueData pieChartData : nameValueDataList) {
			// Each value is cast to Number, as in the column series; pie slices get no explicit
			// color and use the chart's default palette.
			pieChartSeries.add(new DataSeriesItem(pieChartData.getName(), (Number)pieChartData.getValue()));
		}
		pieChart.getConfiguration().setSeries(pieChartSeries);
		pieChart.getConfiguration().setTitle(title);
		pieChart.drawChart();
		// Returns to the graph tab so a search started from the search tab ends on the new
		// results.
		tabBarView.setSelectedTab(graphLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings go through the mobile window manager, which also receives the presenter event
		// bus.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void setVisibleComponentsForContract(boolean visible) {
		contractDataLayout.setVisible(visible);
	}

	@Override
	public void setVisibleComponentsForLength(boolean visible) {
		lengthDataLayout.setVisible(visible);
	}

	@Override
	public void setVisibleComponentsForFlag(boolean visible) {
		flagDataLayout.setVisible(visible);
	}

	@Override
	public void setVisibleComponentsForType(boolean visible) {
		typeDataLayout.setVisible(visible);
	}

	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}

	@Override
	public boolean isBackButtonVisible() {
		return backButton.isVisible();
	}

	/**
	 * Expects the form to hold a TextField under this property ID; setConvertedValue turns the
	 * Integer into the field's text through its converter.
	 */
	@Override
	public void setNumContractVesselsOnExitFieldValue(Integer value) {
		((TextField)statisticsBindDataForm.getField("numContractVesselsOnExit")).setConvertedValue(value);
	}

	@Override
	public void setNumTransitVesselsOnExitFieldValue(Integer value) {
		((TextField)statisticsBindDataForm.getField("numTransitVesselsOnExit")).setConvertedValue(value);
	}

	@Override
	public void setNumTotalVesselsFieldValue(Integer value) {
		((TextField)statisticsBindDataForm.getField("numTotalVessels")).setConvertedValue(value);
	}

	@Override
	public void addLocationField() {
		// Index 0 puts the location field above the category select in contentGroup.
		Component locationField = statisticsBindDataFieldCreator.createComponentByPropertyID("idLocation", true);
		contentGroup.addComponent(locationField, 0);
	}

	@Override
	public boolean isLocationFieldInitialized() {
		// True once a field for idLocation is bound in the form, which is how callers can tell
		// whether addLocationField has run.
		if(statisticsBindDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Relies on the location field already being in the form; otherwise getField returns null
		// here.
		statisticsBindDataForm.getField("idLocation").setEnabled(enabled);
	}

	@Override
	public void replaceLowerBoundaryVesselLengthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Replaces the lower-bound field inside lengthDataLayout with a dual-measure component;
		// the flag sets whether its secondary measure is enabled.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("lowerBoundaryVesselLength", statisticsBindDataForm, 
				lengthDataLayout, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
		
	}

	@Override
	public void replaceUpperBoundaryVesselLengthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("upperBoundaryVesselLength", statisticsBindDataForm, 
				lengthDataLayout, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
}

/*
 * Builds a maximized statistics window for physical indicators. A top row holds a category
 * selector, vessel-count fields, a vessel-length range, top-flags and top-types inputs with
 * refresh buttons, and a back button. Below it, a column chart and a pie chart share the width
 * equally. The presenter must call init before any other method, because every layout, chart and
 * the bound form are created there and the setters dereference them. Refresh clicks and chart
 * clicks travel as events on the presenter event bus; the presenter pushes results back through
 * refreshContainerData and the visibility and value setters.
 */
package si.galsavo.mmweb.views.statistics;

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
import com.vaadin.addon.charts.model.Series;
import com.vaadin.addon.charts.model.Tooltip;
import com.vaadin.addon.charts.model.style.Color;
import com.vaadin.addon.charts.themes.VaadinTheme;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.GraphPointClickedEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PhysicalIndicatorsViewImpl extends BaseViewWindowImpl implements PhysicalIndicatorsView {
	
	private static final int FIELD_WIDTH = 100;
	private BeanFieldGroup<StatisticsBindData> statisticsBindDataForm;
	private FieldCreator<StatisticsBindData> statisticsBindDataFieldCreator;
	private Chart graph;
	private Chart pieChart;
	/**
	 * Theme palette loaded in initLayout; refreshContainerData indexes it cyclically to colour the
	 * columns.
	 */
	private Color[] colors;
	private BackButton backButton;
	/**
	 * Each input group is its own layout, so one setVisibleComponentsFor call shows or hides the
	 * group's fields together.
	 */
	private HorizontalLayout contractDataLayout;
	private HorizontalLayout lengthDataLayout;
	private HorizontalLayout flagDataLayout;
	private HorizontalLayout typeDataLayout;
	/**
	 * Top row holding the selector, the four groups and the back button; addLocationField later
	 * inserts at its front.
	 */
	private HorizontalLayout navigationLayout;
	
	public PhysicalIndicatorsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// The charts below are sized in percent of the width, so they stretch across the maximized
		// window.
		setWindowMode(WindowMode.MAXIMIZED);
		addContextClickListener();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every input component
		// is created through statisticsBindDataFieldCreator.
		initFormsAndFieldCreators(statisticsBindData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The value setters and the idLocation checks later look fields up in this form by
		// property name.
		statisticsBindDataForm = getProxy().getWebUtilityManager().createFormForBean(StatisticsBindData.class, statisticsBindData);
		statisticsBindDataFieldCreator = new FieldCreator<>(StatisticsBindData.class, statisticsBindDataForm, dataSourceMap,
				getPresenterEventBus(), statisticsBindData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		colors = new VaadinTheme().getColors();
		
		navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		
		// The cast assumes the field creator returns a BasicComboBox for this property; any other
		// component type throws ClassCastException. Selecting the first item gives the view an
		// initial category before the user picks one.
		BasicComboBox statisticsCategoryComboBox = (BasicComboBox) statisticsBindDataFieldCreator.createComponentByPropertyID("physicalIndicatorsCategoryValue", true);
		statisticsCategoryComboBox.selectFirstItem();
		
		// The groups are built here because their fields stay null until these calls run, and they
		// are added to navigationLayout below.
		createContractDataLayout();
		createLengthDataLayout();
		createFlagDataLayout();
		createTypeDataLayout();
		
		backButton = new BackButton(getPresenterEventBus(), getProxy().getLocale());
		navigationLayout.addComponents(statisticsCategoryComboBox, contractDataLayout, lengthDataLayout, flagDataLayout, typeDataLayout, backButton);
		
		// Bottom alignment lines the button up with the input boxes rather than with their
		// captions.
		navigationLayout.setComponentAlignment(backButton, Alignment.BOTTOM_CENTER);
		
		getLayout().addComponent(navigationLayout);
		
		// Both charts get an expand ratio of 1 inside this full-width row, so each takes half of
		// it.
		HorizontalLayout statisticsContainer = new HorizontalLayout();
		statisticsContainer.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		createGraph();
		statisticsContainer.addComponent(graph);
		statisticsContainer.setExpandRatio(graph, 1);
		
		createPieChart();
		statisticsContainer.addComponent(pieChart);
		statisticsContainer.setExpandRatio(pieChart, 1);
		
		getLayout().addComponent(statisticsContainer);
	}
	
	private void createContractDataLayout() {
		contractDataLayout = new HorizontalLayout();
		contractDataLayout.setSpacing(true);
		
		Component contractVesselsOnExitTF = statisticsBindDataFieldCreator.createComponentByPropertyID("numContractVesselsOnExit", false);
		// The caption joins two translations and upper-cases the second: if CONTRACT_NS gives
		// "Contract" and EXIT_NS gives "exit", the caption reads "Contract (EXIT)".
		contractVesselsOnExitTF.setCaption(getProxy().getTranslation("CONTRACT_NS") + " (" + getProxy().getTranslation("EXIT_NS").toUpperCase() + ")");
		
		Component transitVesselsOnExitTF = statisticsBindDataFieldCreator.createComponentByPropertyID("numTransitVesselsOnExit", false);
		transitVesselsOnExitTF.setCaption(getProxy().getTranslation("TRANSIT_NS") + " (" + getProxy().getTranslation("EXIT_NS").toUpperCase() + ")");
		
		Component totalVesselTF = statisticsBindDataFieldCreator.createComponentByPropertyID("numTotalVessels", false);
		totalVesselTF.setCaption(getProxy().getTranslation("TOTAL_NS"));
		
		contractDataLayout.addComponents(contractVesselsOnExitTF, transitVesselsOnExitTF, totalVesselTF);
	}
	
	private void createLengthDataLayout() {
		lengthDataLayout = new HorizontalLayout();
		lengthDataLayout.setSpacing(true);
		
		Component lowerBoundaryVesselLengthTF = statisticsBindDataFieldCreator.createComponentByPropertyID("lowerBoundaryVesselLength");
		Component upperBoundaryVesselLengthTF = statisticsBindDataFieldCreator.createComponentByPropertyID("upperBoundaryVesselLength");
		
		// The button is built with the presenter bus and a LengthRangeInsertedEvent, which ties
		// this refresh to the length range rather than to the flag or type inputs.
		RefreshButton refreshLengthButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), new StatisticsEvents.LengthRangeInsertedEvent());
		
		lengthDataLayout.addComponents(lowerBoundaryVesselLengthTF, upperBoundaryVesselLengthTF, refreshLengthButton);
		lengthDataLayout.setComponentAlignment(refreshLengthButton, Alignment.BOTTOM_CENTER);
	}
	
	private void createFlagDataLayout() {
		flagDataLayout = new HorizontalLayout();
		flagDataLayout.setSpacing(true);
		
		Component topVesselFlagsTF = statisticsBindDataFieldCreator.createComponentByPropertyID("topVesselFlags");
		// Like the length group, the button carries its own event type, TopFlagsInsertedEvent.
		RefreshButton refreshFlagsButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), new StatisticsEvents.TopFlagsInsertedEvent());
		
		flagDataLayout.addComponents(topVesselFlagsTF, refreshFlagsButton);
		flagDataLayout.setComponentAlignment(refreshFlagsButton, Alignment.BOTTOM_CENTER);
	}
	
	private void createTypeDataLayout() {
		typeDataLayout = new HorizontalLayout();
		typeDataLayout.setSpacing(true);
		
		Component topVesselTypesTF = statisticsBindDataFieldCreator.createComponentByPropertyID("topVesselTypes");
		RefreshButton refreshTypesButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), new StatisticsEvents.TopTypesInsertedEvent());
		
		typeDataLayout.addComponents(topVesselTypesTF, refreshTypesButton);
		typeDataLayout.setComponentAlignment(refreshTypesButton, Alignment.BOTTOM_CENTER);
	}
	
	private void createGraph() {
		graph = new Chart(ChartType.COLUMN);
		Configuration conf = graph.getConfiguration();
		// Titles start empty; refreshContainerData sets the real title when data arrives.
		conf.setTitle("");		
		conf.getyAxis().setTitle("");
		conf.getLegend().setEnabled(false);
		
		Tooltip tooltip = new Tooltip();
		// JavaScript formatter evaluated in the browser: it shows the category in bold, then a
		// colon and the value, for example category "Sailboat" with y 12 gives "Sailboat: 12".
		tooltip.setFormatter("'<b>' + this.x + '</b>' +': '+ this.y");
		conf.setTooltip(tooltip);
		
		PlotOptionsColumn plotOptions = new PlotOptionsColumn();
		plotOptions.setAnimation(false);
		// Labels(true) prints each column's value on the column itself.
		plotOptions.setDataLabels(new Labels(true));
		
		// A click posts only the point index. The presenter maps it back to the list it last
		// passed to refreshContainerData, where index i is the i-th NameValueData.
		graph.addPointClickListener(new PointClickListener() {
			@Override
			public void onClick(PointClickEvent event) {
				getPresenterEventBus().post(new GraphPointClickedEvent(event.getPointIndex()));
			}
		});

		conf.setPlotOptions(plotOptions);
	}
	
	private void createPieChart() {
		pieChart = new Chart(ChartType.PIE);
		Configuration conf = pieChart.getConfiguration();
		conf.setTitle("");
		
		Tooltip tooltip = new Tooltip();
		// Hovering a slice shows its name and raw value, not the percentage that the data label
		// below shows.
		tooltip.setPointFormat("{point.name} : {point.y}");
		conf.setTooltip(tooltip);
		
		PlotOptionsPie plotOptions = new PlotOptionsPie();
		plotOptions.setAnimation(false);
		// Slices can be selected by clicking, and the pointer cursor marks them as clickable.
		plotOptions.setAllowPointSelect(true);
		plotOptions.setCursor(Cursor.POINTER);
		
		Labels dataLabels = new Labels();
		dataLabels.setEnabled(true);
		// Each label shows the slice's share with two decimals: values 1 and 2 produce "A: 33.33
		// %" and "B: 66.67 %".
		dataLabels.setFormatter("''+ this.point.name +': '+ this.percentage.toFixed(2) +' %'");
		
		plotOptions.setDataLabels(dataLabels);
		
		// Both charts post the same event and receive their items in the same order, so one index
		// means the same entry in either chart.
		pieChart.addPointClickListener(new PointClickListener() {
			@Override
			public void onClick(PointClickEvent event) {
				getPresenterEventBus().post(new GraphPointClickedEvent(event.getPointIndex()));
			}
		});

		conf.setPlotOptions(plotOptions);
	}
	
	/**
	 * Replaces the series on both charts on every call instead of appending. Each value must be a
	 * Number, or the cast throws ClassCastException. An empty list leaves both charts without
	 * points but still sets the title.
	 */
	@Override
	public void refreshContainerData(String title, List<NameValueData> nameValueDataList) {
		DataSeries series = new DataSeries();
		List<DataSeriesItem> seriesData = new ArrayList<>();
		List<String> categories = new ArrayList<>();
		
		int counter = 0;
		
		for (NameValueData graphData : nameValueDataList) {
			categories.add(graphData.getName());
			// Colours cycle through the first eight palette entries: the ninth item (counter 8)
			// gets colors[0] again, and the tenth gets colors[1].
			seriesData.add(new DataSeriesItem(graphData.getName(), (Number) graphData.getValue(), colors[(counter++) % 8]));
		}
		
		series.setData(seriesData);
		graph.getConfiguration().setSeries(series);
		// Categories label the x axis with the item names, in the same order as the series points,
		// which the tooltip's this.x shows.
		graph.getConfiguration().getxAxis().setCategories(categories.toArray(new String[0]));
		graph.getConfiguration().setTitle(title);
		// drawChart sends the changed configuration to the client so the new series and title are
		// rendered.
		graph.drawChart();
		
		DataSeries pieChartSeries = new DataSeries();
		
		for (NameValueData pieChartData : nameValueDataList) {
			// Pie items are built from the same list but get no explicit colour, unlike the
			// columns.
			pieChartSeries.add(new DataSeriesItem(pieChartData.getName(), (Number) pieChartData.getValue()));
		}
		
		pieChart.getConfiguration().setSeries(pieChartSeries);
		pieChart.getConfiguration().setTitle(title);
		pieChart.drawChart();
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	/**
	 * Hides or shows the whole contract-count group, fields and captions together.
	 */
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
	public boolean isBackButtonVisible() {
		return backButton.isVisible();
	}

	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}
	
	/**
	 * The field is cast to TextField; setConvertedValue passes the Integer through the field's
	 * converter instead of setting raw text.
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
		Component locationField = statisticsBindDataFieldCreator.createComponentByPropertyID("idLocation", true);
		// Index 0 places the location field before the category selector.
		navigationLayout.addComponent(locationField, 0);
	}
	
	/**
	 * True only if the form already holds a field for idLocation. setLocationFieldEnabled calls
	 * setEnabled on that lookup without a check and would throw NullPointerException while this is
	 * false.
	 */
	@Override
	public boolean isLocationFieldInitialized() {
		if (statisticsBindDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		statisticsBindDataForm.getField("idLocation").setEnabled(enabled);
	}
	
	/**
	 * Swaps the lower-length input inside lengthDataLayout for a dual-measure component tied to
	 * the same form property, passing secondaryMeasureComponentEnabled through.
	 */
	@Override
	public void replaceLowerBoundaryVesselLengthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(getProxy().getWebUtilityManager(), "lowerBoundaryVesselLength", statisticsBindDataForm, 
				lengthDataLayout, getPresenterEventBus(), getProxy().getLocale(), 50, 46, secondaryMeasureComponentEnabled);
	}
	
	/**
	 * Same replacement for the upper bound, with the same numeric arguments as the lower bound.
	 */
	@Override
	public void replaceUpperBoundaryVesselLengthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(getProxy().getWebUtilityManager(), "upperBoundaryVesselLength", statisticsBindDataForm, 
				lengthDataLayout, getPresenterEventBus(), getProxy().getLocale(), 50, 46, secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	/**
	 * Delegates to the shared view shower with this view's presenter bus and the given shortcut.
	 */
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
}

/*
 * Shows occupancy statistics as a bar-chart timeline on one tab of a touch tab bar, with filter
 * fields on a second tab. init first builds a form and field creator around the bound
 * StatisticsBindData, then the layout: four series containers (total, transit, contract,
 * reserved), the timeline and the filter fields. refreshContainerData clears and refills all four
 * containers from a list of OccupancyStatisticsData and re-attaches them to the timeline. A
 * browser resize listener, registered in the constructor, shows or hides the zoom and chart-mode
 * controls by window width. The location and select-field methods reach fields through the form by
 * property id, so they need init to have run.
 */
package si.galsavo.mmwebmobile.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.timeline.Timeline;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Item;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.awt.Color;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.NnprivezSumData;
import si.galsavo.mm.utils.data.OccupancyStatisticsData;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.statistics.OccupancyStatisticsView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OccupancyStatisticsViewImplMobile extends BaseViewNavigationImplMobile implements OccupancyStatisticsView {

	/**
	 * Form bound to the StatisticsBindData passed to init; the later field lookups by property id
	 * go through it.
	 */
	private BeanFieldGroup<StatisticsBindData> statisticsBindDataForm;
	private FieldCreatorMobile<StatisticsBindData> statisticsBindDataFieldCreator;
	private TabBarView tabBarView;
	private CssLayout timeLineLayout;
	private Timeline timeline;

	/**
	 * One chart series each, all using the columns from createIndexedContainer: VALUE for the
	 * occupancy figure and TIMESTAMP for its date.
	 */
	private IndexedContainer occupiedTransitVesselsAreaContainer;
	private IndexedContainer occupiedContractVesselsAreaContainer;
	private IndexedContainer occupiedReservedVesselsAreaContainer;
	private IndexedContainer occupiedAreaContainer;
	
	/**
	 * Holds the filter fields; addLocationField inserts into it at index 0.
	 */
	private VerticalComponentGroup filterContentGroup;
	
	public OccupancyStatisticsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The listener field is already set here because field initializers run before the
		// constructor body after super returns.
		Page.getCurrent().addBrowserWindowResizeListener(browserWindowResizeListener);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, since getSearchLayout builds its fields
		// through it.
		initFormsAndFieldCreators(statisticsBindData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		statisticsBindDataForm = getProxy().getWebUtilityManager().createFormForBean(StatisticsBindData.class, statisticsBindData);
		statisticsBindDataFieldCreator = new FieldCreatorMobile<>(StatisticsBindData.class, statisticsBindDataForm,
				dataSourceMap, getPresenterEventBus(), statisticsBindData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The containers are created before the timeline so refreshContainerData and
		// addDataSources always have them to fill and attach.
		initContainers();
		
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		// Assigns the timeline field, which the next lines place in the chart tab.
		createTimeline();
		
		timeLineLayout = new CssLayout();
		timeLineLayout.setSizeFull();
		timeLineLayout.addComponent(timeline);
		// Tabs carry only an icon and no caption; the chart tab comes first and the filter tab
		// second.
		tabBarView.addTab(timeLineLayout, null, new ThemeResource(ThemeResourceType.GRAPH_ICON.getPath()));
		tabBarView.addTab(getSearchLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Opens on the chart rather than the filters.
		tabBarView.setSelectedTab(timeLineLayout);
		
		setContent(tabBarView);
	}

	private CssLayout getSearchLayout() {
		CssLayout content = new CssLayout();
		content.setSizeFull();
		filterContentGroup = new VerticalComponentGroup();
		filterContentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each field is created from its property id in StatisticsBindData; the update methods
		// below later find these fields through the form by the same ids.
		Component dateFromField = statisticsBindDataFieldCreator.createComponentByPropertyID("dateFrom");
		Component areaSelectionCB = statisticsBindDataFieldCreator.createComponentByPropertyID("nnprivezSumSifra");
		Component dockCodeField = statisticsBindDataFieldCreator.createComponentByPropertyID("dockCode");
		Component categoryField = statisticsBindDataFieldCreator.createComponentByPropertyID("occupancyStatisticsCategoryValue");
		// The category field is shown without a caption.
		categoryField.setCaption(null);
		
		filterContentGroup.addComponents(dateFromField, areaSelectionCB, dockCodeField, categoryField);

		content.addComponents(filterContentGroup);
		return content;
	}
	
	private void initContainers() {
		occupiedTransitVesselsAreaContainer = createIndexedContainer();
		occupiedContractVesselsAreaContainer = createIndexedContainer();
		occupiedReservedVesselsAreaContainer = createIndexedContainer();
		occupiedAreaContainer = createIndexedContainer();
	}
	
	@Override
	public void refreshContainerData(List<OccupancyStatisticsData> occupancyStatisticsData) {
		// Graph sources are dropped before the containers are emptied; they are attached again
		// after the refill.
		if (timeline != null) {
			timeline.removeAllGraphDataSources();
		}
		// All four series are cleared so a refresh replaces the data rather than adding to it; an
		// empty list leaves four empty series.
		occupiedAreaContainer.removeAllItems();
		occupiedTransitVesselsAreaContainer.removeAllItems();
		occupiedContractVesselsAreaContainer.removeAllItems();
		occupiedReservedVesselsAreaContainer.removeAllItems();
		// Each record becomes one item in every container, with itself as item id, so the four
		// series share the same dates and differ only in the value read.
		for (OccupancyStatisticsData statData : occupancyStatisticsData) {
			Item itemTransit = occupiedTransitVesselsAreaContainer.addItem(statData);
            itemTransit.getItemProperty(Timeline.PropertyId.VALUE).setValue(statData.getOccupiedTransitVesselsArea());
            itemTransit.getItemProperty(Timeline.PropertyId.TIMESTAMP).setValue(statData.getDate());
            
            Item itemContract = occupiedContractVesselsAreaContainer.addItem(statData);
            itemContract.getItemProperty(Timeline.PropertyId.VALUE).setValue(statData.getOccupiedContractVesselsArea());
            itemContract.getItemProperty(Timeline.PropertyId.TIMESTAMP).setValue(statData.getDate());
            
            Item itemReserved = occupiedReservedVesselsAreaContainer.addItem(statData);
            itemReserved.getItemProperty(Timeline.PropertyId.VALUE).setValue(statData.getOccupiedReservedVesselsArea());
            itemReserved.getItemProperty(Timeline.PropertyId.TIMESTAMP).setValue(statData.getDate());
            
            Item itemArea = occupiedAreaContainer.addItem(statData);
            itemArea.getItemProperty(Timeline.PropertyId.VALUE).setValue(statData.getOccupiedArea());
            itemArea.getItemProperty(Timeline.PropertyId.TIMESTAMP).setValue(statData.getDate());
		}
		// Re-attaches the refilled series and switches back to the chart tab so the new data is
		// seen.
		if (timeline != null) {
			addDataSources();
			tabBarView.setSelectedTab(timeLineLayout);
		}
	}
	
	/**
	 * VALUE is a BigDecimal that defaults to zero and TIMESTAMP a Date that defaults to null, the
	 * columns that addDataSources maps for the timeline.
	 */
	private IndexedContainer createIndexedContainer() {
		IndexedContainer container = new IndexedContainer();
		container.addContainerProperty(Timeline.PropertyId.VALUE, BigDecimal.class, BigDecimal.ZERO);
		container.addContainerProperty(Timeline.PropertyId.TIMESTAMP, Date.class, null);
		return container;
	}
	
	private Timeline createTimeline() {
		timeline = new Timeline();		
		timeline.setImmediate(true);
		timeline.setSizeFull();
		timeline.setLocale(getProxy().getLocale());
		timeline.setId("timeline");
		timeline.setUniformBarThicknessEnabled(true);
		timeline.setChartMode(Timeline.ChartMode.BAR);

		// The axis runs to 110 while the grid lines stop at 100, leaving headroom above a full 100
		// value; the series legends use a "%" unit.
		timeline.setVerticalAxisRange(0f, 110f);
		timeline.setVerticalGridLines(new float[] { 0, 20, 40, 60, 80, 100 });
		
		timeline.setZoomLevelsCaption(getProxy().getTranslation("ZOOM_NS") + ":");
		timeline.setChartModesCaption(getProxy().getTranslation("VIEW_NS") + ":");
		
		// Sets the control visibility for the window width at creation; later changes come through
		// the resize listener.
		setTimelineBasedOnScreenSize(Page.getCurrent().getBrowserWindowWidth());
		
		return timeline;
	}
	
	/**
	 * Adds the total series first, then transit, contract and reserved. Only the total gets its
	 * colour here, from Config.SUM_COLOR; the other three are coloured through the set…Color
	 * methods.
	 */
	private void addDataSources(){
		timeline.addGraphDataSource(occupiedAreaContainer, Timeline.PropertyId.TIMESTAMP,
				Timeline.PropertyId.VALUE);
		timeline.setGraphCaption(occupiedAreaContainer, getProxy().getTranslation("SUM_NS"));
		timeline.setGraphOutlineColor(occupiedAreaContainer, Config.SUM_COLOR);
		timeline.setGraphFillColor(occupiedAreaContainer, Config.SUM_COLOR);
		timeline.setVerticalAxisLegendUnit(occupiedAreaContainer, "%");

		timeline.addGraphDataSource(occupiedTransitVesselsAreaContainer, Timeline.PropertyId.TIMESTAMP,
				Timeline.PropertyId.VALUE);
		timeline.setGraphCaption(occupiedTransitVesselsAreaContainer, getProxy().getTranslation("TRANSIT_NS"));
		timeline.setVerticalAxisLegendUnit(occupiedTransitVesselsAreaContainer, "%");

		timeline.addGraphDataSource(occupiedContractVesselsAreaContainer, Timeline.PropertyId.TIMESTAMP,
				Timeline.PropertyId.VALUE);
		timeline.setGraphCaption(occupiedContractVesselsAreaContainer, getProxy().getTranslation("CONTRACT_NS"));
		timeline.setVerticalAxisLegendUnit(occupiedContractVesselsAreaContainer, "%");

		timeline.addGraphDataSource(occupiedReservedVesselsAreaContainer, Timeline.PropertyId.TIMESTAMP,
				Timeline.PropertyId.VALUE);
		timeline.setGraphCaption(occupiedReservedVesselsAreaContainer, getProxy().getTranslation("RESERVATION_NS"));
		timeline.setVerticalAxisLegendUnit(occupiedReservedVesselsAreaContainer, "%");
	}
	
	/**
	 * Widths above 600 show the zoom and chart-mode controls; at 600 or less both are hidden. The
	 * zoom spans are milliseconds: the 3- and 6-month values are roughly a quarter and a half of
	 * the one-year value 31556926000.
	 */
	private void setTimelineBasedOnScreenSize(int width) {
		if(width > 600){
			timeline.setZoomLevelsVisible(true);
			timeline.setZoomLevelsCaption(getProxy().getTranslation("ZOOM_NS") + ":");
			timeline.addZoomLevel(new StringBuilder("3 ").append(getProxy().getTranslation("MONTH_NP").toLowerCase()).toString(), 7889231490L);
			timeline.addZoomLevel(new StringBuilder("6 ").append(getProxy().getTranslation("MONTH_NP").toLowerCase()).toString(), 15778462980L);
			timeline.addZoomLevel(new StringBuilder("1 ").append(getProxy().getTranslation("YEAR_NP").toLowerCase()).toString(), 31556926000L);	

			timeline.setChartModesVisible(true);
			timeline.setChartModesCaption(getProxy().getTranslation("VIEW_NS") + ":");

		}else{
			timeline.setZoomLevelsVisible(false);
			timeline.setChartModesVisible(false);
		}
		
	}
	
	/**
	 * Re-applies the width rule each time the browser window is resized.
	 */
	Page.BrowserWindowResizeListener browserWindowResizeListener = new Page.BrowserWindowResizeListener() {
		
		@Override
		public void browserWindowResized(Page.BrowserWindowResizeEvent event) {
			setTimelineBasedOnScreenSize(event.getWidth());
		}
	};

	@Override
	public void setTimelineVisibleDateRange(LocalDate dateFrom, LocalDate dateTo) {
		// The presenter's LocalDate bounds are converted to java.util.Date, the type
		// setVisibleDateRange takes.
		timeline.setVisibleDateRange(DateUtils.convertLocalDateToDate(dateFrom),
				DateUtils.convertLocalDateToDate(dateTo));
	}
	
	@Override
	public void setOccupiedContractVesselsArea(int red, int green, int blue) {
		// java.awt.Color throws IllegalArgumentException if any component lies outside 0–255;
		// outline and fill get the same colour.
		Color contractAreaColor = new Color(red, green, blue);
		timeline.setGraphOutlineColor(occupiedContractVesselsAreaContainer, contractAreaColor);
		timeline.setGraphFillColor(occupiedContractVesselsAreaContainer, contractAreaColor);
	}
	
	@Override
	public void setOccupiedTransitVesselsAreaColor(int red, int green, int blue) {
		// Same pattern as the contract series: one colour for both outline and fill of the transit
		// graph.
		Color transitAreaColor = new Color(red, green, blue);
		timeline.setGraphOutlineColor(occupiedTransitVesselsAreaContainer, transitAreaColor);
		timeline.setGraphFillColor(occupiedTransitVesselsAreaContainer, transitAreaColor);
	}
	
	@Override
	public void setOccupiedReservationVesselsArea(int red, int green, int blue) {
		// Outline and fill of the reserved series share this colour.
		Color reservationAreaColor = new Color(red, green, blue);
		timeline.setGraphOutlineColor(occupiedReservedVesselsAreaContainer, reservationAreaColor);
		timeline.setGraphFillColor(occupiedReservedVesselsAreaContainer, reservationAreaColor);
	}
	
	@Override
	public void addLocationField() {
		// Inserted at index 0 so the location field comes before the date and other filters.
		Component locationField = statisticsBindDataFieldCreator.createComponentByPropertyID("idLocation", true);
		filterContentGroup.addComponent(locationField, 0);
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// True once the form holds a field for "idLocation", so callers can check before calling
		// addLocationField.
		if (statisticsBindDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Needs the location field to exist already; otherwise getField gives no field to enable.
		statisticsBindDataForm.getField("idLocation").setEnabled(enabled);
	}
	
	/**
	 * Replaces the options of the area select with the given list; the field must be a
	 * BasicNativeSelect for the cast to succeed.
	 */
	@Override
	public void updateNnprivezSumSifraField(List<NnprivezSumData> nnprivezSumDataList) {
		((BasicNativeSelect) statisticsBindDataForm.getField("nnprivezSumSifra")).updateBeanContainer(nnprivezSumDataList, NnprivezSumData.class, String.class);
	}

	/**
	 * Replaces the dock select's options with the given list, through the same cast and container
	 * update as the area select.
	 */
	@Override
	public void updateDockCodeField(List<Nnpomol> nnpomolList) {
		((BasicNativeSelect) statisticsBindDataForm.getField("dockCode")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
	/**
	 * Selects an option by value in whichever form field has the given property id, which must be
	 * a BasicNativeSelect.
	 */
	@Override
	public void selectComboboxFieldValueById(String id, Object value) {
		((BasicNativeSelect) statisticsBindDataForm.getField(id)).selectValueById(value);
	}

	/**
	 * Intentionally does nothing in this view.
	 */
	@Override
	public void showContextClickOptionsView() {
		// not available
	}

	/**
	 * Also a no-op here; the shortcut is ignored.
	 */
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		// not available
	}

}

/*
 * Shows a maximized window with a row of filter fields over a bar chart of occupancy percentages
 * through time. The filter fields are bound to a StatisticsBindData bean. The chart has four
 * series: a summed total, plus transit, contract and reserved vessels. Each series reads from its
 * own IndexedContainer. init must run before anything else, because it builds the bean form, the
 * field creator, the containers and the timeline that the other methods use. refreshContainerData
 * empties and refills all four containers, then attaches them to the chart again.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.timeline.Timeline;
import com.vaadin.addon.timeline.Timeline.ChartMode;
import com.vaadin.addon.timeline.Timeline.PropertyId;
import com.vaadin.data.Item;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OccupancyStatisticsViewImpl extends BaseViewWindowImpl implements OccupancyStatisticsView {

	private BeanFieldGroup<StatisticsBindData> statisticsBindDataForm;
	private FieldCreator<StatisticsBindData> statisticsBindDataFieldCreator;

	private Timeline timeline;
	/**
	 * One container per chart series. All four use the same OccupancyStatisticsData objects as
	 * item ids, and each holds a BigDecimal VALUE and a Date TIMESTAMP that the timeline reads.
	 */
	private IndexedContainer occupiedTransitVesselsAreaContainer;
	private IndexedContainer occupiedContractVesselsAreaContainer;
	private IndexedContainer occupiedReservedVesselsAreaContainer;
	private IndexedContainer occupiedAreaContainer;

	/**
	 * Kept as a field so that addLocationField can later put the location field at the front of
	 * this row.
	 */
	private HorizontalLayout firstRowFilterContent;
	
	public OccupancyStatisticsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator are needed first, because createFiltersLayout builds every
		// filter component through the field creator.
		initFormsAndFieldCreators(statisticsBindData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(StatisticsBindData statisticsBindData, Map<String, ListDataSource<?>> dataSourceMap) {
		statisticsBindDataForm = getProxy().getWebUtilityManager().createFormForBean(StatisticsBindData.class, statisticsBindData);
		statisticsBindDataFieldCreator = new FieldCreator<>(StatisticsBindData.class, statisticsBindDataForm,
				dataSourceMap, getPresenterEventBus(), statisticsBindData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The containers are created before the timeline so that refreshContainerData and
		// addDataSources find them non-null.
		initContainers();
		
		getLayout().addComponent(createFiltersLayout());
		getLayout().addComponent(createTimeline());
	}
	
	private VerticalLayout createFiltersLayout() {
		VerticalLayout content = new VerticalLayout();
		content.setSpacing(true);
		
		Component dateFromField = statisticsBindDataFieldCreator.createComponentByPropertyID("dateFrom");
		Component areaSelectionField = statisticsBindDataFieldCreator.createComponentByPropertyID("nnprivezSumSifra");
		Component dockCodeField = statisticsBindDataFieldCreator.createComponentByPropertyID("dockCode");
		Component categoryField = statisticsBindDataFieldCreator.createComponentByPropertyID("occupancyStatisticsCategoryValue");
		// The category field is shown without a label.
		categoryField.setCaption(null);
		
		firstRowFilterContent = new HorizontalLayout();
		firstRowFilterContent.setSpacing(true);
		firstRowFilterContent.addComponents(dateFromField, areaSelectionField, dockCodeField, categoryField);
		// Without a caption this field is shorter than its captioned neighbours, so bottom
		// alignment keeps it level with their inputs.
		firstRowFilterContent.setComponentAlignment(categoryField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(firstRowFilterContent);
		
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
		// timeline stays null until initLayout has run. Once it exists, its graph sources are
		// detached before the containers are emptied, and attached again with captions and units
		// after they are refilled.
		if(timeline != null) {
			timeline.removeAllGraphDataSources();
		}
		occupiedAreaContainer.removeAllItems();
		occupiedTransitVesselsAreaContainer.removeAllItems();
		occupiedContractVesselsAreaContainer.removeAllItems();
		occupiedReservedVesselsAreaContainer.removeAllItems();
		for(OccupancyStatisticsData statData : occupancyStatisticsData) {
			// The same data object is the item id in all four containers. If the list holds one
			// object twice, IndexedContainer.addItem returns null for the second, and the next
			// line then has no item to set.
			Item itemTransit = occupiedTransitVesselsAreaContainer.addItem(statData);
			itemTransit.getItemProperty(PropertyId.VALUE).setValue(statData.getOccupiedTransitVesselsArea());
			itemTransit.getItemProperty(PropertyId.TIMESTAMP).setValue(statData.getDate());
			
			Item itemContract = occupiedContractVesselsAreaContainer.addItem(statData);
			itemContract.getItemProperty(PropertyId.VALUE).setValue(statData.getOccupiedContractVesselsArea());
			itemContract.getItemProperty(PropertyId.TIMESTAMP).setValue(statData.getDate());
			
			Item itemReserved = occupiedReservedVesselsAreaContainer.addItem(statData);
			itemReserved.getItemProperty(PropertyId.VALUE).setValue(statData.getOccupiedReservedVesselsArea());
			itemReserved.getItemProperty(PropertyId.TIMESTAMP).setValue(statData.getDate());
			
			Item itemArea = occupiedAreaContainer.addItem(statData);
			itemArea.getItemProperty(PropertyId.VALUE).setValue(statData.getOccupiedArea());
			itemArea.getItemProperty(PropertyId.TIMESTAMP).setValue(statData.getDate());
		}
		if(timeline != null) {
			addDataSources();
		}
	}

	private IndexedContainer createIndexedContainer() {
		IndexedContainer container = new IndexedContainer();
        // VALUE is the bar height and starts at zero. TIMESTAMP places the bar on the time axis
        // and stays null until set.
        container.addContainerProperty(PropertyId.VALUE, BigDecimal.class, BigDecimal.ZERO);
        container.addContainerProperty(PropertyId.TIMESTAMP, Date.class, null);
        return container;
	}
	
	private Timeline createTimeline() {
		timeline = new Timeline();
		timeline.setImmediate(true);
		timeline.setWidth(100, Sizeable.Unit.PERCENTAGE);
		timeline.setHeight(400, Sizeable.Unit.POINTS);
		timeline.setLocale(getProxy().getLocale());
		timeline.setId("timeline");
		timeline.setUniformBarThicknessEnabled(true);
		timeline.setChartMode(ChartMode.BAR);

		// The axis goes up to 110, which leaves room above the top gridline at 100. The gridlines
		// sit every 20 from 0 to 100, matching the "%" legend unit set on every series.
		timeline.setVerticalAxisRange(0, 110);
		timeline.setVerticalGridLines(new float[] { 0, 20, 40, 60, 80, 100 });
		
		timeline.setZoomLevelsCaption(getProxy().getTranslation("ZOOM_NS")+":");
		timeline.setChartModesCaption(getProxy().getTranslation("VIEW_NS")+":");
        
		// zoom level durations in milliseconds
		timeline.addZoomLevel("1 "+getProxy().getTranslation("DAY_NS").toLowerCase(),86400000L);
		// 5 days is 5 × 86400000 ms, and 86400000 is 24 × 60 × 60 × 1000. Each label is a number
		// followed by a lower-cased translated unit, for example "1 " plus the DAY_NS text.
		timeline.addZoomLevel("5 "+getProxy().getTranslation("DAY_NP").toLowerCase(),432000000L);
		// One month is 2629743830 ms, about 30.44 days, which is a twelfth of the 31556926000 ms
		// (about 365.24 days) used for one year. The 3- and 6-month levels are exact multiples of
		// it: 7889231490 and 15778462980.
		timeline.addZoomLevel("1 "+getProxy().getTranslation("MONTH_NS").toLowerCase(),2629743830L);
		timeline.addZoomLevel("3 "+getProxy().getTranslation("MONTH_NP").toLowerCase(),7889231490L);
		timeline.addZoomLevel("6 "+getProxy().getTranslation("MONTH_NP").toLowerCase(),15778462980L);
        timeline.addZoomLevel("1 "+getProxy().getTranslation("YEAR_NS").toLowerCase(),31556926000L);
		
		return timeline;
	}

	private void addDataSources() {
		// Only the summed series gets a colour here, Config.SUM_COLOR. The transit, contract and
		// reserved series take their colours from the three RGB setters below.
		timeline.addGraphDataSource(occupiedAreaContainer,PropertyId.TIMESTAMP, PropertyId.VALUE);
        timeline.setGraphCaption(occupiedAreaContainer, getProxy().getTranslation("SUM_NS"));
        timeline.setGraphOutlineColor(occupiedAreaContainer, Config.SUM_COLOR);
        timeline.setGraphFillColor(occupiedAreaContainer, Config.SUM_COLOR);
        timeline.setVerticalAxisLegendUnit(occupiedAreaContainer, "%");
        
		timeline.addGraphDataSource(occupiedTransitVesselsAreaContainer, PropertyId.TIMESTAMP, PropertyId.VALUE);
        timeline.setGraphCaption(occupiedTransitVesselsAreaContainer, getProxy().getTranslation("TRANSIT_NS"));
        timeline.setVerticalAxisLegendUnit(occupiedTransitVesselsAreaContainer, "%");

		timeline.addGraphDataSource(occupiedContractVesselsAreaContainer, PropertyId.TIMESTAMP, PropertyId.VALUE);
        timeline.setGraphCaption(occupiedContractVesselsAreaContainer, getProxy().getTranslation("CONTRACT_NS"));
        timeline.setVerticalAxisLegendUnit(occupiedContractVesselsAreaContainer, "%");

		timeline.addGraphDataSource(occupiedReservedVesselsAreaContainer, PropertyId.TIMESTAMP, PropertyId.VALUE);
        timeline.setGraphCaption(occupiedReservedVesselsAreaContainer, getProxy().getTranslation("RESERVATION_NS"));
        timeline.setVerticalAxisLegendUnit(occupiedReservedVesselsAreaContainer, "%");
	}

	@Override
	public void setTimelineVisibleDateRange(LocalDate dateFrom, LocalDate dateTo) {
		// This needs the timeline from init, otherwise timeline is null. Both LocalDates are
		// converted to java.util.Date, which is the type the timeline accepts.
		timeline.setVisibleDateRange(DateUtils.convertLocalDateToDate(dateFrom), DateUtils.convertLocalDateToDate(dateTo));
	}

	@Override
	public void setOccupiedContractVesselsArea(int red, int green, int blue) {
		// Each java.awt.Color component must be in 0–255, or the constructor throws
		// IllegalArgumentException. The same colour is used for both the outline and the fill.
		Color contractColor = new Color(red, green, blue);
		timeline.setGraphOutlineColor(occupiedContractVesselsAreaContainer, contractColor);
		timeline.setGraphFillColor(occupiedContractVesselsAreaContainer, contractColor);
	}

	@Override
	public void setOccupiedTransitVesselsAreaColor(int red, int green, int blue) {
		Color transitColor = new Color(red, green, blue);
		timeline.setGraphOutlineColor(occupiedTransitVesselsAreaContainer, transitColor);
		timeline.setGraphFillColor(occupiedTransitVesselsAreaContainer, transitColor);
	}

	@Override
	public void setOccupiedReservationVesselsArea(int red, int green, int blue) {
		Color reservationColor = new Color(red, green, blue);
		timeline.setGraphOutlineColor(occupiedReservedVesselsAreaContainer, reservationColor);
		timeline.setGraphFillColor(occupiedReservedVesselsAreaContainer, reservationColor);
	}

	@Override
	public void addLocationField() {
		// Index 0 makes the location field the first one in the filter row, ahead of the date
		// field.
		Component locationField = statisticsBindDataFieldCreator.createComponentByPropertyID("idLocation", true);
		firstRowFilterContent.addComponent(locationField, 0);
	}

	@Override
	public boolean isLocationFieldInitialized() {
		// Reports whether the form holds a field for "idLocation". setLocationFieldEnabled calls
		// getField("idLocation") without a null check, so it relies on this being true.
		if(statisticsBindDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		statisticsBindDataForm.getField("idLocation").setEnabled(enabled);
	}

	@Override
	public void updateNnprivezSumSifraField(List<NnprivezSumData> nnprivezSumDataList) {
		((BasicComboBox) statisticsBindDataForm.getField("nnprivezSumSifra"))
																				.updateBeanContainer(nnprivezSumDataList, NnprivezSumData.class, String.class);
	}

	@Override
	public void updateDockCodeField(List<Nnpomol> nnpomolList) {
		((BasicComboBox) statisticsBindDataForm.getField("dockCode")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
	@Override
	public void selectComboboxFieldValueById(String id, Object value) {
		((BasicComboBox) statisticsBindDataForm.getField(id)).selectValueById(value);
	}
	
	@Override
	public void showContextClickOptionsView() {
		// The view shower gets this view's presenter event bus, as it does in
		// showUserShortcutFormView.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
}

/*
 * Drives the occupancy statistics screen. On construction it fills a shared StatisticsBindData
 * with default filters (location, a one-year date range, the first category), loads the berth sums
 * and reservation vessels that match them, and builds the view from the bind data and the combo
 * data sources. It then draws the first statistics. After that, each form field change reloads
 * only the lists that field affects, then recomputes the statistics series and reapplies the three
 * area colours.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.NnprivezSumData;
import si.galsavo.mm.utils.data.OccupancyStatisticsData;
import si.galsavo.mm.utils.data.StatisticsBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class OccupancyStatisticsPresenter extends BasePresenter {
	
	private OccupancyStatisticsView view;
	
	/**
	 * Passed to the view in init; the change handlers take the selected location, dates, dock,
	 * berth sum code and category from here, not from the event.
	 */
	private StatisticsBindData statisticsBindData;
	private List<NameValueData> availableCategories;
	/**
	 * Also backs the nnprivezSumSifra combo; getDataSourceMap adds a placeholder entry to it when
	 * it is empty.
	 */
	private List<NnprivezSumData> nnprivezSumDataList;
	private List<VRezervac> rezervacVessels;
	
	/**
	 * Each array holds red, green and blue at indexes 0 to 2, as refreshGraphColors reads them.
	 */
	private Integer [] contractVesselColorsRGB;
	private Integer [] transitVesselColorsRGB;
	private Integer [] reservationVesselColorsRGB;
	
	/**
	 * Stays false until init has finished, so handleFormFieldValueChangedEvent ignores field
	 * events raised while the view is being built.
	 */
	private boolean viewInitialized;

	public OccupancyStatisticsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OccupancyStatisticsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.statisticsBindData = new StatisticsBindData();
		// Loaded before init because setDefaultFilterValues takes its first entry and
		// getDataSourceMap offers it as the category combo.
		this.availableCategories = getEjbProxy().getEis().getAvailableOccupancyStatisticsCategoryTypes(getMarinaProxy());
		this.viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: the defaults must exist before the lists are loaded with them, the berth sum
	 * code is taken from the loaded list, and the view is built from both before doAfterViewShow
	 * may draw statistics.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		initGraphColors();
		setDefaultFilterValues();
		refreshLists();
		setCalculatedValues();
		view.init(statisticsBindData, getDataSourceMap());
		doAfterViewShow();
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("OCCUPANCY_STATISTICS");
	}
	
	private void initGraphColors() {
		// The contract colour comes from a marina setting; the transit and unconfirmed reservation
		// colours come from fixed config values.
		contractVesselColorsRGB = Utils.getIntegerRGBArrayFromStringRGBArray(getEjbProxy().getSettings()
				.getMarinaMarinaStringArraySetting(null, SNastavitveNaziv.CONTRACT_RESERVATION_COLOR, false));
		transitVesselColorsRGB = Utils.getIntegerRGBArrayFromStringRGBArray(Config.COLOR_CHECKIN_TRANSIT_VESSEL);
		reservationVesselColorsRGB = Utils.getIntegerRGBArrayFromStringRGBArray(Config.COLOR_UNCONFIRMED_RESERVATION);
	}
	
	/**
	 * Fills only fields that are still null; the location is set only when the locations module is
	 * on, and dateTo becomes exactly one year after dateFrom.
	 */
	private void setDefaultFilterValues() {
		if (Objects.isNull(statisticsBindData.getIdLocation()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			statisticsBindData.setIdLocation(getProxy().getLocationId());
		}
		if (Objects.isNull(statisticsBindData.getDateFrom())) {
			statisticsBindData.setDateFrom(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if (Objects.isNull(statisticsBindData.getDateTo())) {
			statisticsBindData.setDateTo(statisticsBindData.getDateFrom().plusYears(1));
		}
		if (Objects.isNull(statisticsBindData.getOccupancyStatisticsCategoryValue())) {
			//first available category is chosen by default
			String firstAvailableCategory = Utils.isNotNullOrEmpty(availableCategories) ? availableCategories.get(0).getValue().toString() : null;
			statisticsBindData.setOccupancyStatisticsCategoryValue(firstAvailableCategory);
		}
	}
	
	private void refreshLists() {
		refreshRezervacVesselsList();
		refreshNnprivezSumDataList();
	}
	
	private void refreshRezervacVesselsList() {
		rezervacVessels = getProxy().getEjbProxy().getRezervac().getAllVRezervacByFilter(
				getMarinaProxy(), getVRezervacFilterData());
	}
	
	/**
	 * Filter for getAllVRezervacByFilter: it keeps occupancy-statistics reservations for the
	 * selected location, with the date range converted to java.util.Date.
	 */
	private VRezervac getVRezervacFilterData() {
		VRezervac rezervac = new VRezervac();
		rezervac.setRdOccupancyStatistics(YesNoKey.YES.engVal());
		rezervac.setRdIdLocation(statisticsBindData.getIdLocation());
		rezervac.setRdDateFrom(DateUtils.convertLocalDateToDate(statisticsBindData.getDateFrom()));
		rezervac.setRdDateTo(DateUtils.convertLocalDateToDate(statisticsBindData.getDateTo()));
		
		return rezervac;
	}
	
	private void refreshNnprivezSumDataList() {
		nnprivezSumDataList = getProxy().getEjbProxy().getNnprivez().getNnprivezSumDataByFilterData(getNnprivezSumFilterData());
	}
	
	/**
	 * Berth sums are filtered by the location and by the selected dock code, which goes into
	 * kategorija.
	 */
	private Nnprivez getNnprivezSumFilterData() {
		Nnprivez filterData = new Nnprivez();
		filterData.setOccupancyStatistics(YesNoKey.YES.engVal());
		filterData.setIdLocation(statisticsBindData.getIdLocation());
		filterData.setKategorija(statisticsBindData.getDockCode());
		
		return filterData;
	}
	
	/**
	 * Preselects the first berth sum so statistics can be drawn at once; with an empty list the
	 * code stays unset and doAfterViewShow skips refreshStatistics.
	 */
	private void setCalculatedValues() {
		if (!Utils.isNullOrEmpty(nnprivezSumDataList)) {
			NnprivezSumData firstNnprivezSumData = nnprivezSumDataList.get(0);
			statisticsBindData.setNnprivezSumSifra(firstNnprivezSumData.getSifra());
		}
	}
	
	/**
	 * Keys match the form property ids. An empty berth sum list gets an "UNDEFINED" placeholder
	 * whose two values are both ONE; this changes nnprivezSumDataList itself, so
	 * getNnprivezSumDataBySifra can later find the placeholder.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		if (nnprivezSumDataList.isEmpty()) {
			NnprivezSumData nnprivezAreaData = new NnprivezSumData("UNDEFINED", getProxy().getTranslation("UNKNOWN_VALUE"),
					BigDecimal.ONE, BigDecimal.ONE);
			nnprivezSumDataList.add(nnprivezAreaData);
		}
		dataSourceMap.put("nnprivezSumSifra", new ListDataSource<NnprivezSumData>(nnprivezSumDataList, NnprivezSumData.class));
		dataSourceMap.put("dockCode", new ListDataSource<Nnpomol>(getDocks(), Nnpomol.class));
		dataSourceMap.put("idLocation", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("occupancyStatisticsCategoryValue", new ListDataSource<NameValueData>(availableCategories, NameValueData.class));
		
		return dataSourceMap;
	}
	
	private List<Nnpomol> getDocks() {
		return getEjbProxy().getDock().getNnpomolFilterResultList(
				getMarinaProxy(), -1, -1, getDockFilterData(), null);
	}
	
	/**
	 * Only the location is set, so docks are limited to the selected location; a null location is
	 * passed on unchanged.
	 */
	private Nnpomol getDockFilterData() {
		Nnpomol filterData = new Nnpomol();
		filterData.setNnlocationId(statisticsBindData.getIdLocation());
		return filterData;
	}
	
	/**
	 * Statistics are drawn here only when both dateFrom and a berth sum code are present.
	 */
	private void doAfterViewShow() {
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.addLocationField();
		}
		if(Objects.nonNull(statisticsBindData.getDateFrom()) && StringUtils.isNotBlank(statisticsBindData.getNnprivezSumSifra())) {
			refreshStatistics();
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * The location field exists only when addLocationField ran, hence the check; it stays editable
	 * only for users with the SWITCH_LOCATION right.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		if(view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.OCCUPANCY_STATISTICS_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * Dispatches on the trimmed property id; ids not listed here are ignored.
	 */
	@Subscribe
	public void handleFormFieldValueChangedEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idLocation")) {
			doActionOnLocationFieldChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFrom")) {
			doActionOnDateFromFieldChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnprivezSumSifra")) {
			doActionOnNnprivezSumSifraFieldChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dockCode")) {
			doActionOnDockCodeFieldChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "occupancyStatisticsCategoryValue")) {
			doActionOnCategoryFieldChange();
		}
	}
	
	/**
	 * Clears the berth sum and dock selections first, since they belong to the old location, then
	 * reloads berth sums, docks and reservations before recomputing the statistics.
	 */
	private void doActionOnLocationFieldChange() {
		view.selectComboboxFieldValueById("nnprivezSumSifra", null);
		view.selectComboboxFieldValueById("dockCode", null);
		
		refreshNnprivezSumDataList();
		view.updateNnprivezSumSifraField(nnprivezSumDataList);
		view.updateDockCodeField(getDocks());
		
		refreshRezervacVesselsList();
		
		refreshStatistics();
	}
	
	private void doActionOnDateFromFieldChange() {
		// Keeps the range at one year; clearing dateFrom clears dateTo too, and refreshStatistics
		// then returns early.
		statisticsBindData.setDateTo(Objects.nonNull(statisticsBindData.getDateFrom())?
				statisticsBindData.getDateFrom().plusYears(1): null);
		
		refreshRezervacVesselsList();
		refreshStatistics();
	}
	
	private void doActionOnNnprivezSumSifraFieldChange() {
		refreshStatistics();
	}
	
	/**
	 * The dock filters berth sums but not reservations, so only the berth sum list is reloaded and
	 * its selection cleared.
	 */
	private void doActionOnDockCodeFieldChange() {
		view.selectComboboxFieldValueById("nnprivezSumSifra", null);
		refreshNnprivezSumDataList();
		view.updateNnprivezSumSifraField(nnprivezSumDataList);
		refreshStatistics();
	}
	
	private void doActionOnCategoryFieldChange() {
		refreshStatistics();
	}
	
	/**
	 * Resolves the selected berth sum from its code first. Returns without touching the view when
	 * dateFrom is missing or no entry matches the code. Otherwise the service builds the series
	 * from the bind data and the cached reservations, and the timeline shows one month from
	 * dateFrom.
	 */
	private void refreshStatistics() {
		setCalculatedStatisticsBindData();
		if(Objects.isNull(statisticsBindData.getDateFrom()) || Objects.isNull(statisticsBindData.getNnprivezSumData())) {
			return;
		}
		List<OccupancyStatisticsData> newOccupancyStatisticsData = getEjbProxy().getEis().createOccupancyStatisticsData(
						statisticsBindData, rezervacVessels);
		view.refreshContainerData(newOccupancyStatisticsData);
		view.setTimelineVisibleDateRange(statisticsBindData.getDateFrom(), statisticsBindData.getDateFrom().plusMonths(1));
		refreshGraphColors();
	}
	
	private void setCalculatedStatisticsBindData() {
		NnprivezSumData berthSumData = getNnprivezSumDataBySifra(statisticsBindData.getNnprivezSumSifra());
		statisticsBindData.setNnprivezSumData(berthSumData);
	}
	
	/**
	 * Linear search with trimmed equality; returns null when no entry matches.
	 */
	private NnprivezSumData getNnprivezSumDataBySifra(String sifra) {
		for (NnprivezSumData nnprivezSumData : nnprivezSumDataList) {
			if (StringUtils.areTrimmedStrEql(nnprivezSumData.getSifra(), sifra)) {
				return nnprivezSumData;
			}
		}
		return null;
	}
	
	/**
	 * Reapplied after every refresh; it reads indexes 0 to 2 of each array.
	 */
	private void refreshGraphColors() {
		view.setOccupiedContractVesselsArea(contractVesselColorsRGB[0], contractVesselColorsRGB[1], contractVesselColorsRGB[2]);
		view.setOccupiedTransitVesselsAreaColor(transitVesselColorsRGB[0], transitVesselColorsRGB[1], transitVesselColorsRGB[2]);
		view.setOccupiedReservationVesselsArea(reservationVesselColorsRGB[0], reservationVesselColorsRGB[1], reservationVesselColorsRGB[2]);
	}
	
}

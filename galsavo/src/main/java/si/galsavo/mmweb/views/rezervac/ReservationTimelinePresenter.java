/*
 * Builds and drives a berth-by-date reservation timeline. It searches berths and reservations
 * according to the filter form, turns them into y-axis rows, coloured events and shaded timespans,
 * and writes these into the JavaScript timeline component's state. Handlers on the presenter event
 * bus react to clicks, drags, double clicks and navigation on the timeline by opening forms or
 * info views. Most save, delete and close events rebuild everything through refreshView. The
 * filter form presenter is read on every rebuild, and currentVNnprivezList and
 * currentVRezervacList are replaced each time, so row indexes sent back by the timeline always
 * refer to the most recently built berth list.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.DayMonthYearData;
import si.galsavo.common.data.RangeData;
import si.galsavo.common.enums.PageOrientationType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.BerthOwnerType;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.RezervacGroup;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VContractBerth;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VNnprivez;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.js.timeline.EventJSON;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.MarkedTimespan;
import si.galsavo.mmweb.js.timeline.SchedulerConfig;
import si.galsavo.mmweb.js.timeline.TimelineButtonBackClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineButtonForwardClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineCellDoubleClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.js.timeline.TimelineConfig;
import si.galsavo.mmweb.js.timeline.TimelineEventAddedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventChangedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventMouseHoldEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventRightClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineExportConfigConfirmEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.TimelineYScaleClickEvent;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonDropDownClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;

public class ReservationTimelinePresenter extends BasePresenter{

	private ReservationTimelineView view;
	/**
	 * When non-null, its vessel, owner and document ids prefill every drag-created reservation in
	 * place of the filter form's vessel and length.
	 */
	private VRezervac reservationParamData;
	private TimelineComponentJS timelineComponent;
	/**
	 * Berths shown as timeline rows, in the same order as the y-axis values built from them;
	 * y-scale and cell double-click handlers resolve row indexes against this list.
	 */
	private List<VNnprivez> currentVNnprivezList;
	/**
	 * Reservations behind the current events; getEvents sets each entry's balance and overdue
	 * flags before converting it.
	 */
	private List<VRezervac> currentVRezervacList;
	/**
	 * Loaded once in the constructor and reused on every rebuild, so holiday changes made later
	 * are not picked up by this presenter.
	 */
	private List<Nholiday> holidays;
	private EventJSON selectedEvent;
	private ReservationFilterFormPresenter reservationFilterFormPresenter;
	/**
	 * Lets the first ViewBecomingVisibleEvent pass without re-initialising the timeline, because
	 * init has already built it.
	 */
	private boolean viewBecomingVisibleForTheFirstTime;
	/**
	 * Regular reservation kind whose active-last-day flag decides whether a drag-created day-unit
	 * reservation ends one day earlier.
	 */
	private NvrstaRezervac regularReservationKind;
	/**
	 * Insertion-ordered sort settings handed to the reservation search when reservations are
	 * searched first; starts with the single entry set in init.
	 */
	private LinkedHashMap<String, Boolean> rezervacSortStates;
	/**
	 * Stays null until a cell is drag-created. A group save that comes before any drag-create
	 * opens no next group form.
	 */
	private Integer currentReservationNumberInGroup;
	/**
	 * Number of reservations in the current group, taken from the last saved group reservation. It
	 * starts at 0, so no next group form opens until a group save sets it.
	 */
	private Integer numberOfAllReservationsInGroup = 0;
	
	public ReservationTimelinePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationTimelineView view, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData,
			VRezervac reservationParamData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.reservationParamData = reservationParamData;
		// Holidays must be loaded before init, because init builds the marked timespans and the
		// holiday step iterates this list.
		this.holidays = getEjbProxy().getSifranti().getAllActiveEntries(Nholiday.class, "active", YesNoKey.YES.engVal());
		init(rezervacFilterData, nnprivezFilterData);
	}
	
	/**
	 * The order matters: the filter form presenter must exist before any configuration or data is
	 * built, since both read its filter data. The component is added to the view only after its
	 * state is complete.
	 */
	private void init(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		view.setViewCaption(getViewCaption());
		viewBecomingVisibleForTheFirstTime = true;
		regularReservationKind = getEjbProxy().getUtils().findEntity(NvrstaRezervac.class, RezervacVrsta.REZERVACIJA.getCode());
		rezervacSortStates = new LinkedHashMap<>();
		rezervacSortStates.put("plovilo", true);
		reservationFilterFormPresenter = view.addReservationFilterFormView(getProxy(), rezervacFilterData, nnprivezFilterData);
		timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		// Scheduler settings are set once here; only the timeline config and data are rebuilt
		// later by updateTimelineData.
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		updateTimelineData();
		view.addTimelineView(timelineComponent);
	}

	private String getViewCaption() {
		return getProxy().getTranslation("BERTH_RESERVATION_SYSTEM");
	}
	
	/**
	 * The search runs first because the y-values, events and timespans all read the lists it
	 * fills. This only updates component state; refreshView also tells the component to redraw.
	 */
	private void updateTimelineData() {
		getResultListBasedOnSearchOrder();
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		timelineComponent.getState().setyAxisValueJSONList(getYValues());
		timelineComponent.getState().setEventJSONList(getEvents());
		timelineComponent.getState().setMarkedTimespanList(getMarkedTimespanList());
	}

	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		// On non-PC clients touch support is enabled, while swipe and touch tips stay off.
		if(!getProxy().isPcVersion()) {
			schedulerConfig.setTouchSupportEnabled(true);
			schedulerConfig.setTouchSwipeEnabled(false);
			schedulerConfig.setTouchTipsEnabled(false);
		}
		// Drag create, move and resize are allowed only for a marina master on the PC version;
		// elsewhere the timeline is effectively read-only.
		schedulerConfig.setDragCreate(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragMove(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragResize(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDoubleClickCreate(false);
		schedulerConfig.setMarkNow(true);
		schedulerConfig.setDisplayMarkedTimespans(true);
		schedulerConfig.setTooltipShowEnabled(true);
		schedulerConfig.setTimeBeforeTooltipShow(700);
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(true));
		return schedulerConfig;
	}

	/**
	 * The start date comes from the filter's date-from. Subtracting one from the month gives the
	 * zero-based month the timeline takes, so March (3) is sent as 2.
	 */
	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		setTimelineConfigBasedOnFilterTimeUnit(timelineConfig);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setDy(30);
		timelineConfig.setSectionAutoheight(false);
		timelineConfig.setMarkWeekends(true);
		DayMonthYearData dayMonthYearData = Utils.getDayMonthAndYearFromDate(reservationFilterFormPresenter.getvRezervacFilterData().getRdDateFrom());
		timelineConfig.setStartDay(dayMonthYearData.getDay());
		timelineConfig.setStartMonth(dayMonthYearData.getMonth() - 1);
		timelineConfig.setStartYear(dayMonthYearData.getYear());				
		return timelineConfig;
	}

	private void setTimelineConfigBasedOnFilterTimeUnit(TimelineConfig timelineConfig) {
		// THREE_HOUR shares the hourly layout. Any unit not listed falls back to the day layout.
		Rezervac.TimeUnit timeUnit = Rezervac.TimeUnit.fromCode(reservationFilterFormPresenter.getvRezervacFilterData().getTimeUnit());
		switch(timeUnit) {
			case DAY:
				setTimelineConfigForDaysUnit(timelineConfig);
				break;
			case THREE_HOUR:
			case HOUR:
				setTimelineConfigForHoursUnit(timelineConfig);
				break;
			case HALF_HOUR:
				setTimelineConfigForHalfHoursUnit(timelineConfig);
				break;
			case QUARTER_HOUR:
				setTimelineConfigForQuarterHoursUnit(timelineConfig);
				break;
			default:
				setTimelineConfigForDaysUnit(timelineConfig);
				break;
		}
	}
	
	/**
	 * One column per day, with as many columns as the filter's number of days.
	 */
	private void setTimelineConfigForDaysUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setxStart(0);
		timelineConfig.setxSize(reservationFilterFormPresenter.getvRezervacFilterData().getNumberOfDays());
	}
	
	/**
	 * Start and size are counted in hours. For a filter of 8 to 18 the timeline starts at column 8
	 * and shows 10 columns.
	 */
	private void setTimelineConfigForHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("hour");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(1);
		timelineConfig.setxStart(getHourFrom());
		timelineConfig.setxSize(getHoursDifference());
	}
	
	private Integer getHourFrom() {
		return reservationFilterFormPresenter.getvRezervacFilterData().getHourFromFilter();
	}

	/**
	 * Width of the hourly window, e.g. 18 - 8 = 10; the half- and quarter-hour layouts scale this
	 * value.
	 */
	private Integer getHoursDifference() {
		return reservationFilterFormPresenter.getvRezervacFilterData().getHourToFilter() -
				reservationFilterFormPresenter.getvRezervacFilterData().getHourFromFilter();
	}
	
	/**
	 * Start and size are counted in 30-minute steps. For 8 to 18 the start becomes 16 and the size
	 * 20.
	 */
	private void setTimelineConfigForHalfHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(30);
		timelineConfig.setxStart(getHourFrom() * 2);
		timelineConfig.setxSize(getHoursDifference() * 2);
	}
	
	/**
	 * Start and size are counted in 15-minute steps. For 8 to 18 the start becomes 32 and the size
	 * 40.
	 */
	private void setTimelineConfigForQuarterHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(15);
		timelineConfig.setxStart(getHourFrom() * 4);
		timelineConfig.setxSize(getHoursDifference() * 4);
	}

	/**
	 * The filter flag picks which side drives the search: reservations that then decide the
	 * berths, or berths that then decide the reservations.
	 */
	private void getResultListBasedOnSearchOrder() {
		if(Utils.getPrimitiveFromBoolean(reservationFilterFormPresenter.getvRezervacFilterData().getFirstSearchReservationsThenBerths())) {
			firstSearchReservationsThenBerths();
		}else {
			firstSearchBerthsThenReservations();
		}
	}
	
	/**
	 * The berth search is capped at the form's record count. Rows are then loaded in exactly the
	 * order of that search, and reservations are fetched only for those berth ids within the
	 * filter's date range, with the filter's free flag passed on.
	 */
	private void firstSearchBerthsThenReservations() {
		List<Nnprivez> nnprivezList = getEjbProxy().getRezervac().getNnprivezRezervacFilterResultList(getMarinaProxy(), 0,
				reservationFilterFormPresenter.getCommonBindData().getNumberOfRecords(), reservationFilterFormPresenter.getNnprivezFilterData(), 
				reservationFilterFormPresenter.getvRezervacFilterData(), false);
		List<Long> idPrivezList = nnprivezList.stream().map(Nnprivez::getIdPrivez).collect(Collectors.toList());
		currentVNnprivezList = getEjbProxy().getNnprivez().getVNnprivezListByIdPrivezListInExactOrder(idPrivezList);
		currentVRezervacList = getEjbProxy().getRezervac().getAllVRezervacByBerthIdsAndDateRange(idPrivezList, 
				Utils.getPrimitiveFromBoolean(reservationFilterFormPresenter.getNnprivezFilterData().getFree()), 
				reservationFilterFormPresenter.getvRezervacFilterData().getRdDateFrom(), reservationFilterFormPresenter.getvRezervacFilterData().getRdDateTo());
	}

	/**
	 * The reservation search is capped at the form's record count and sorted by
	 * rezervacSortStates. The rows are then the distinct berths of those reservations, so berths
	 * without a matching reservation do not appear.
	 */
	private void firstSearchReservationsThenBerths() {
		currentVRezervacList = getEjbProxy().getRezervac().getVRezervacFilterResultList(getMarinaProxy(), 0,
				reservationFilterFormPresenter.getCommonBindData().getNumberOfRecords(), reservationFilterFormPresenter.getvRezervacFilterData(),
				rezervacSortStates);
		currentVNnprivezList = getEjbProxy().getNnprivez().getVNnprivezListByIdPrivezList(getIdPrivezListFromRezervacResultList(currentVRezervacList));
	}
			
	/**
	 * A HashSet removes duplicate berth ids, so the returned order is not tied to the reservation
	 * order. A null berth id becomes 0.
	 */
	private List<Long> getIdPrivezListFromRezervacResultList(List<VRezervac> vRezervacList) {
		Set<Long> idPrivezSet = new HashSet<>();
		for(VRezervac vRezervac : vRezervacList) {
			idPrivezSet.add(NumberUtils.zeroIfNull(vRezervac.getRdIdPrivez()));
		}
		List<Long> idPrivezList = new ArrayList<>();
		idPrivezList.addAll(idPrivezSet);
		return idPrivezList;
	}
	
	private List<Long> getIdPrivezListFromCurrentBerthList() {
		return currentVNnprivezList.stream().map(VNnprivez::getIdPrivez).collect(Collectors.toList());
	}
	
	/**
	 * Every lookup list and colour setting is loaded once per rebuild for the whole berth list and
	 * dates from the filter. Each berth is then matched against these lists, which avoids a query
	 * per row.
	 */
	private List<YAxisValueJSON> getYValues() {
		List<YAxisValueJSON> yValues = new ArrayList<>();
		List<Long> idPrivezList = getIdPrivezListFromCurrentBerthList();
		LocalDate dateFrom = DateUtils.convertDateToLocalDate(reservationFilterFormPresenter.getvRezervacFilterData().getRdDateFrom());
		LocalDate dateTo = DateUtils.convertDateToLocalDate(reservationFilterFormPresenter.getvRezervacFilterData().getRdDateTo());
		List<VBerthSublease> berthSubleaseList = getEjbProxy().getBerthSublease().getAllBerthSubleasesByIdPrivezListAndDateRange(idPrivezList, dateFrom, dateTo);
		List<VBerthOwner> berthOwnerList = getEjbProxy().getBerthOwner().getAllActiveBerthOwnersByIdPrivezAndDateRange(idPrivezList, dateFrom, dateTo);
		List<BerthDimension> berthDimensions = getEjbProxy().getBerthDimension().getAllActiveBerthDimensions();
		List<VPogodbe> contractsOnStorage = getEjbProxy().getContract().getAllOwnerContractsOnStorageBerthByDateRange(dateFrom, dateTo);
		List<VContractBerth> berthContracts = getEjbProxy().getContract().getAllContractsWithBerthsByDateRange(dateFrom, dateTo);
		String berthSubleaseColor = Utils.getStringRGBFromStringRGBArray(getEjbProxy().getSettings().getSubleaseBerthColor(false));
		String berthOwnerColor = Utils.getStringRGBFromStringRGBArray(getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(getMarinaProxy(), 
				SNastavitveNaziv.BERTH_MAIN_OWNER_COLOR, false));
		String ownerOccupiedColor = Utils.getStringRGBFromStringRGBArray(getEjbProxy().getSettings().getBerthOwnerColor(false));
		String berthPrivateRentalColor = Utils.getStringRGBFromStringRGBArray(getEjbProxy().getSettings().getBerthPrivateRentalColor(false));
		String berthStorageColor = Utils.getStringRGBFromStringRGBArray(getEjbProxy().getSettings().getBerthStorageColor(false));
		String berthContractColor = Utils.getStringRGBFromStringRGBArray(getEjbProxy().getSettings().getBerthContractColor(false));
		for(VNnprivez berth : currentVNnprivezList) {
			// The filter's electricity attachment value is copied onto each berth before its row
			// is built.
			berth.setAttachmentElectricity(reservationFilterFormPresenter.getNnprivezFilterData().getAttachmentElectricity());
			yValues.add(getYValueFromBerth(berth, berthSubleaseList, berthOwnerList, berthDimensions, contractsOnStorage, berthContracts, berthSubleaseColor, berthOwnerColor, 
					ownerOccupiedColor, berthPrivateRentalColor, berthStorageColor, berthContractColor));
		}
		return yValues;
	}
	
	/**
	 * The background colour follows a fixed priority: sublease, owner-occupied, private rental,
	 * berth owner, then the colour of the matching berth dimension. A blank colour setting skips
	 * its rule and lets the next one apply. The text colour separately prefers storage over
	 * contract.
	 */
	private YAxisValueJSON getYValueFromBerth(VNnprivez berth, List<VBerthSublease> berthSubleaseList, List<VBerthOwner> berthOwnerList,  
			List<BerthDimension> berthDimensions, List<VPogodbe> contractsOnStorage, List<VContractBerth> berthContracts, String berthSubleaseColor, String berthOwnerColor, 
			String ownerOccupiedColor, String berthPrivateRentalColor, String berthStorageColor, String berthContractColor) {
		String berthName = getEjbProxy().getNnprivez().generateBerthNameFromInstruction(getMarinaProxy(), berth);
		BerthDimension berthDimension = getEjbProxy().getBerthDimension().getBerthDimensionFromListByDimensions(berthDimensions, berth.getDolzina(), berth.getSirina());
		YAxisValueJSON yAxisValueJSON = new YAxisValueJSON(berth.getIdPrivez(), berthName);
		if(!StringUtils.isBlank(berthSubleaseColor) && doesBerthSubleaseListContainsBerth(berthSubleaseList, berth.getIdPrivez())) {
			yAxisValueJSON.setBackgroundColor(berthSubleaseColor);
		}else if(!StringUtils.isBlank(ownerOccupiedColor) && doesBerthOwnerListContainsBerthByType(berthOwnerList, berth.getIdPrivez(), BerthOwnerType.Type.OWNER_OCCUPIED)) {
			yAxisValueJSON.setBackgroundColor(ownerOccupiedColor);
		}else if(!StringUtils.isBlank(berthPrivateRentalColor) && doesBerthOwnerListContainsBerthByType(berthOwnerList, berth.getIdPrivez(), BerthOwnerType.Type.PRIVATE_RENTAL)) {
			yAxisValueJSON.setBackgroundColor(berthPrivateRentalColor);
		}else if(!StringUtils.isBlank(berthOwnerColor) && doesBerthOwnerListContainsBerthByType(berthOwnerList, berth.getIdPrivez(), BerthOwnerType.Type.BERTH_OWNER)) {
			yAxisValueJSON.setBackgroundColor(berthOwnerColor);
		}else if(Objects.nonNull(berthDimension) && StringUtils.isNotBlank(berthDimension.getColor())) {
			yAxisValueJSON.setBackgroundColor(Utils.getStringRGBFromCSVString(berthDimension.getColor()));
		}
		// The storage colour needs all three conditions: a colour setting, the berth's storage
		// flag, and an owner storage contract on that berth.
		if(StringUtils.isNotBlank(berthStorageColor) && StringUtils.getBoolFromEngStr(berth.getNnobjektStorage()) && isBerthPresentInContractList(berth.getIdPrivez(), contractsOnStorage)) {
			yAxisValueJSON.setColor(berthStorageColor);
		}else if(StringUtils.isNotBlank(berthContractColor) && isBerthPresentInContractBerthList(berth.getIdPrivez(), berthContracts)) {
			yAxisValueJSON.setColor(berthContractColor);
		}
		return yAxisValueJSON;
	}
	
	/**
	 * True when any sublease row in the date range belongs to the berth.
	 */
	private boolean doesBerthSubleaseListContainsBerth(List<VBerthSublease> berthSubleaseList, Long idPrivez) {
		return berthSubleaseList.stream().anyMatch(bs -> NumberUtils.isEqualTo(bs.getIdPrivez(), idPrivez));
	}
	
	/**
	 * Matches both the berth id and the owner type code, so one berth can carry several owner rows
	 * of different types.
	 */
	private boolean doesBerthOwnerListContainsBerthByType(List<VBerthOwner> berthOwnerList, Long idPrivez, BerthOwnerType.Type berthOwnerType) {
		Predicate<VBerthOwner> berthOwnerPred = bo -> NumberUtils.isEqualTo(bo.getIdPrivez(), idPrivez) && NumberUtils.isEqualTo(bo.getType(), berthOwnerType.getCode());
		return berthOwnerList.stream().anyMatch(berthOwnerPred);
	}
	
	private boolean isBerthPresentInContractList(Long idPrivez, List<VPogodbe> contracts) {
		Predicate<VPogodbe> berthMatchPred = co -> NumberUtils.isEqualTo(co.getIdPrivez(), idPrivez);
		return contracts.stream().anyMatch(berthMatchPred);
	}
	
	private boolean isBerthPresentInContractBerthList(Long idPrivez, List<VContractBerth> berthContracts) {
		Predicate<VContractBerth> berthMatchPred = bc -> NumberUtils.isEqualTo(bc.getIdPrivez(), idPrivez);
		return berthContracts.stream().anyMatch(berthMatchPred);
	}

	/**
	 * Event ids are sequential from 0 within each rebuild and are only display keys; handlers rely
	 * on id2, the reservation id. Balance and overdue owner id lists are loaded once, and each
	 * reservation is flagged by a membership test on its owner id.
	 */
	private List<EventJSON> getEvents() {
		List<EventJSON> events = new ArrayList<>();
		Date dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		String reservationNameBuildInstruction = getEjbProxy().getSettings().getReservationNameBuildInstruction(true);
		List<Long> ownerNegativeBalanceIds = getEjbProxy().getSaldkont().getOwnerIdsForNegativeBalance(getMarinaProxy());
		List<Long> ownerOverdueInvoicesIds = getEjbProxy().getSaldkont().getOwnerIdsForOverdueInvoices(getMarinaProxy());
		long id = 0L;
		for(VRezervac rezervac : currentVRezervacList) {
			rezervac.setOwnerNegativeBalance(ownerNegativeBalanceIds.contains(rezervac.getIdLastnika()));
			rezervac.setOwnerOverdueInvoices(ownerOverdueInvoicesIds.contains(rezervac.getIdLastnika()));
			events.add(getEventFromRezervac(id++, rezervac, dateNow, reservationNameBuildInstruction));
		}
		return events;
	}
	
	/**
	 * Handlers later read these ids back from the event: id2 is the reservation, id3 the
	 * reservation detail, id4 the vessel, and idY the berth row the event sits on.
	 */
	private EventJSON getEventFromRezervac(Long id, VRezervac rezervac, 
												Date dateNow, String reservationNameBuildInstruction) {
		EventJSON event = new EventJSON();
		event.setId(id);
		event.setId2(rezervac.getIdRezervac());
		event.setId3(rezervac.getIdRezervacDetail());
		event.setId4(rezervac.getIdPlovila());
		event.setIdY(rezervac.getRdIdPrivez());
		event.setText(getEjbProxy().getRezervac().generateReservationNameFromInstruction(getMarinaProxy(), rezervac, reservationNameBuildInstruction, null, null));
		event.setTextColor(getProxy().getEjbProxy().getRezervacSvg().getTextColorForVRezervac(getMarinaProxy(), rezervac));
		event.setStart_date(FormatUtils.formatDateByPattern(rezervac.getRdDateFrom(), "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatDateByPattern(getDateToForEventFromRezervac(rezervac), "MM/dd/yyyy HH:mm"));
		// Only regular reservations can be dragged; contract and transit entries stay fixed.
		event.setDraggable(StringUtils.areTrimmedUpperStrEql(rezervac.getVrsta(), RezervacVrsta.REZERVACIJA.getCode()));
		Integer[] vesselColor = Utils.getIntegerRGBArrayFromStringRGBArray(getProxy().getEjbProxy().getRezervacSvg().getColorForVRezervac(rezervac));
		// The three RGB components are joined into a CSS string such as rgb(12,34,56).
		event.setColor(new StringBuilder("rgb(").append(vesselColor[0]).append(",").append(vesselColor[1]).append(",").append(vesselColor[2]).append(")").toString());
		return event;
	}
	
	/**
	 * When the detail ends on the reservation's own end day and that day is active, the drawn end
	 * moves one day later so the final day appears covered. For example, an end on the 10th
	 * becomes the 11th; otherwise the detail end is used as is.
	 */
	private Date getDateToForEventFromRezervac(VRezervac rezervac) {
		if(Utils.isEqualWithoutTimeInstance(rezervac.getRdDateTo(), rezervac.getrDateTo()) &&
				StringUtils.getBoolFromEngStr(rezervac.getActiveLastDay())) {
			return Utils.addDaysToCurrentDateAndReturnNewDate(rezervac.getRdDateTo(), 1);
		}else {
			return rezervac.getRdDateTo();
		}
	}
	
	/**
	 * Every kind of shading goes into one list: contracts, block-outs, maintenance and holidays,
	 * added in that order.
	 */
	private List<MarkedTimespan> getMarkedTimespanList() {
		List<MarkedTimespan> markedTimespanList = new LinkedList<>();
		List<Long> idPrivezList = getIdPrivezListFromCurrentBerthList();
		addMarkedTimespansForContractBerths(markedTimespanList, idPrivezList);
		addMarkedTimespansForContractBlockOuts(markedTimespanList, idPrivezList);
		addMarkedTimespansForBerthMaintenances(markedTimespanList, idPrivezList);
		addMarkedTimespansForHolidays(markedTimespanList, idPrivezList);
		return markedTimespanList;
	}
	
	private Date getDateFromFilter() {
		return reservationFilterFormPresenter.getvRezervacFilterData().getRdDateFrom();
	}
	
	private LocalDate getLocalDateFromFilter() {
		return DateUtils.convertDateToLocalDate(getDateFromFilter());
	}
	
	private Date getDateToFilter() {
		return reservationFilterFormPresenter.getvRezervacFilterData().getRdDateTo();
	}
	
	private LocalDate getLocalDateToFilter() {
		return DateUtils.convertDateToLocalDate(getDateToFilter());
	}
	
	private void addMarkedTimespansForContractBerths(List<MarkedTimespan> markedTimespanList, List<Long> idPrivezList) {
		List<VContractBerth> contractBerths = getContractBerthListByIdPrivezList(idPrivezList);
		for(VContractBerth contractBerth : contractBerths) {
			addNewMarkedTimespanToListForContractBerth(markedTimespanList, contractBerth);
		}
	}

	/**
	 * Contracts without an end date get Config.CONTRACT_MAX_DATE, written onto the entries
	 * themselves, so the plusDays call at the end-date step never runs on null.
	 */
	private List<VContractBerth> getContractBerthListByIdPrivezList(List<Long> idPrivezList) {
		List<VContractBerth> contractBerths = getEjbProxy().getContract().getAllContractsWithBerthsByBerthIdListAndDateRange(idPrivezList, 
				DateUtils.convertDateToLocalDate(getDateFromFilter()), DateUtils.convertDateToLocalDate(getDateToFilter()));
		for(VContractBerth contractBerth : contractBerths) {
			if(contractBerth.getDatumKonca() == null) {
				contractBerth.setDatumKonca(Config.CONTRACT_MAX_DATE);
			}
		}
		return contractBerths;
	}

	/**
	 * Both ends are clipped to the filter range. The end is the termination date when present,
	 * otherwise the day after the contract end, making it exclusive. A contract ending on the 15th
	 * with no termination and a filter ending on the 10th gives an end of the 10th.
	 */
	private void addNewMarkedTimespanToListForContractBerth(List<MarkedTimespan> markedTimespanList, VContractBerth contractBerth) {
		Date dateFrom = Utils.isBeforeWithoutTimeInstance(DateUtils.convertLocalDateToDate(contractBerth.getDatumZacetka()), getDateFromFilter()) 
				? getDateFromFilter() 
				: DateUtils.convertLocalDateToDate(contractBerth.getDatumZacetka());
		Date contractEndDate = Objects.nonNull(contractBerth.getDatumPrekinitve()) 
				? DateUtils.convertLocalDateToDate(contractBerth.getDatumPrekinitve())
				: DateUtils.convertLocalDateToDate(contractBerth.getDatumKonca().plusDays(1));
		Date dateTo = Utils.isAfterWithoutTimeInstance(contractEndDate, getDateToFilter()) ? getDateToFilter() : contractEndDate;
		DayMonthYearData pogodbaOd = Utils.getDayMonthAndYearFromDate(dateFrom);
		DayMonthYearData pogodbaDo = Utils.getDayMonthAndYearFromDate(dateTo);
		MarkedTimespan markedTimespan = createMarkedTimespan(contractBerth.getIdPrivez(), pogodbaOd, pogodbaDo, "marked_timespan_gray_section");
		markedTimespanList.add(markedTimespan);
	}

	/**
	 * Months are converted from one-based to zero-based for both ends, as in the timeline start
	 * date.
	 */
	private MarkedTimespan createMarkedTimespan(Long idPrivez, DayMonthYearData start, DayMonthYearData end, String css) {
		MarkedTimespan markedTimespan = new MarkedTimespan();
		markedTimespan.setIdY(idPrivez);
		markedTimespan.setCss(css);
		markedTimespan.setStartDay(start.getDay());
		markedTimespan.setStartMonth(start.getMonth() - 1);
		markedTimespan.setStartYear(start.getYear());
		markedTimespan.setEndDay(end.getDay());
		markedTimespan.setEndMonth(end.getMonth() - 1);
		markedTimespan.setEndYear(end.getYear());
		return markedTimespan;
	}
	
	/**
	 * Block-outs are shaded only when the CONTRACT_BLOCK_OUT marina setting is on.
	 */
	private void addMarkedTimespansForContractBlockOuts(List<MarkedTimespan> markedTimespanList, List<Long> idPrivezList) {
		if(!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_BLOCK_OUT)) {
			return;
		}
		List<VContractBerth> contractBlockOuts = getEjbProxy().getContract().getAllContractBlockOutsWithBerthsByBerthIdListAndDateRange(idPrivezList, 
				DateUtils.convertDateToLocalDate(getDateFromFilter()), DateUtils.convertDateToLocalDate(getDateToFilter()));
		for(VContractBerth contractBerth : contractBlockOuts) {
			addNewMarkedTimespanToListForContractBlockOut(markedTimespanList, contractBerth);
		}
	}
	
	/**
	 * After clipping to the filter range, the end day number itself is raised by one so the last
	 * block-out day is shaded, e.g. an end on day 20 becomes day 21.
	 */
	private void addNewMarkedTimespanToListForContractBlockOut(List<MarkedTimespan> markedTimespanList, VContractBerth contractBerth) {
		Date dateFrom = Utils.isBeforeWithoutTimeInstance(DateUtils.convertLocalDateToDate(contractBerth.getBlockOutFrom()), getDateFromFilter()) 
				? getDateFromFilter() 
				: DateUtils.convertLocalDateToDate(contractBerth.getBlockOutFrom());
		Date dateTo = Utils.isAfterWithoutTimeInstance(DateUtils.convertLocalDateToDate(contractBerth.getBlockOutTo()), getDateToFilter())
				? getDateToFilter() 
				: DateUtils.convertLocalDateToDate(contractBerth.getBlockOutTo());
		MarkedTimespan markedTimespan = createMarkedTimespan(contractBerth.getIdPrivez(), Utils.getDayMonthAndYearFromDate(dateFrom), Utils.getDayMonthAndYearFromDate(dateTo), "marked_timespan_gray_section");		
		markedTimespan.setEndDay(markedTimespan.getEndDay() + 1);
		markedTimespanList.add(markedTimespan);
	}

	private void addMarkedTimespansForBerthMaintenances(List<MarkedTimespan> markedTimespanList, List<Long> idPrivezList) {
		List<BerthMaintenance> berthMaintenanceList = getEjbProxy().getBerthMaintenance().getAllActiveBerthMaintenanceByBerthIdListAndDateRange(idPrivezList, 
				DateUtils.convertDateToLocalDate(getDateFromFilter()), DateUtils.convertDateToLocalDate(getDateToFilter()));
		for(BerthMaintenance berthMaintenance : berthMaintenanceList) {
			addNewMarkedTimespanToListForBerthMaintenance(markedTimespanList, berthMaintenance);
		}
	}

	/**
	 * Same clipping and end-day increment as block-outs, but drawn with the black section style.
	 */
	private void addNewMarkedTimespanToListForBerthMaintenance(List<MarkedTimespan> markedTimespanList, BerthMaintenance berthMaintenance) {
		Date dateFrom = Utils.isBeforeWithoutTimeInstance(DateUtils.convertLocalDateToDate(berthMaintenance.getDateFrom()), getDateFromFilter())
				? getDateFromFilter()
				: DateUtils.convertLocalDateToDate(berthMaintenance.getDateFrom());
		Date dateTo = Utils.isAfterWithoutTimeInstance(DateUtils.convertLocalDateToDate(berthMaintenance.getDateTo()), getDateToFilter())
				? getDateToFilter()
				: DateUtils.convertLocalDateToDate(berthMaintenance.getDateTo());
		DayMonthYearData berthMaintenanceDateFrom = Utils.getDayMonthAndYearFromDate(dateFrom);
		DayMonthYearData berthMaintenanceDateTo = Utils.getDayMonthAndYearFromDate(dateTo);
		MarkedTimespan markedTimespan = createMarkedTimespan(berthMaintenance.getIdPrivez(), berthMaintenanceDateFrom, berthMaintenanceDateTo, "marked_timespan_black_section");	
		markedTimespan.setEndDay(markedTimespan.getEndDay() + 1);
		markedTimespanList.add(markedTimespan);
	}
	
	/**
	 * Each valid holiday is shaded on every shown berth row, giving one timespan per holiday per
	 * berth.
	 */
	private void addMarkedTimespansForHolidays(List<MarkedTimespan> markedTimespanList, List<Long> idPrivezList) {
		for(Nholiday holiday : holidays) {
			if(!holiday.isDateValid()) {
				continue;
			}
			for(Long idPrivez : idPrivezList) {
				addNewMarkedTimespanToListForHoliday(markedTimespanList, idPrivez, holiday);
			}
		}
	}

	private void addNewMarkedTimespanToListForHoliday(List<MarkedTimespan> markedTimespanList, Long idPrivez, Nholiday holiday) {
		// The holiday date is resolved against the filter start. It is shaded from that day to the
		// next only if it lies within the filter range, both ends included.
		LocalDate date = holiday.getFinalDate(getLocalDateFromFilter());
		if(DateUtils.isLocalDateAfterOrEqualToAnotherLocalDate(date, getLocalDateFromFilter()) 
				&& DateUtils.isLocalDateBeforeOrEqualToAnotherLocalDate(date, getLocalDateToFilter())) {
			DayMonthYearData holidayDateFrom = new DayMonthYearData(date);
			DayMonthYearData holidayDateTo = new DayMonthYearData(date.plusDays(1));
			MarkedTimespan markedTimespan = createMarkedTimespan(idPrivez, holidayDateFrom, holidayDateTo, "marked_timespan_light_blue_section");
			markedTimespanList.add(markedTimespan);
		}
	}
	
	/* HANDLERS */

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// The shortcut opens this reservation view with the current caption, and carries only the
		// berth filter values added below.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.RESERVATION_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().addAll(getUserShortcutParametersFromFilters());
		view.showUserShortcutFormView(userShortcut);
	}

	/**
	 * Adds the location and objekt parameters only when they are set, so an unfiltered view
	 * produces an empty parameter list.
	 */
	private List<UserShortcutParam> getUserShortcutParametersFromFilters() {
		List<UserShortcutParam> userShortcutParams = new ArrayList<>();
		Nnprivez berthFilterData = reservationFilterFormPresenter.getNnprivezFilterData();
		if (Objects.nonNull(berthFilterData) && Objects.nonNull(berthFilterData.getIdLocation())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, 
					"idLocation", berthFilterData.getIdLocation()));
		}
		if (Objects.nonNull(berthFilterData) && StringUtils.isNotBlank(berthFilterData.getObjekt())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, 
					"objekt", berthFilterData.getObjekt()));
		}
		return userShortcutParams;
	}

	@Subscribe
	public void handleEvent(ButtonDropDownClickedEvent event) {
		view.showReservationFilterFormView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.RefreshReservationViewEvent event) {
		refreshView();
	}
	
	/**
	 * Rebuilds the data and state first, then asks the component to redraw. Calling updateTimeline
	 * alone would redraw stale data.
	 */
	private void refreshView() {
		updateTimelineData();
		timelineComponent.updateTimeline();
	}
	
	@Subscribe
	public void handleEvent(TimelineYScaleClickEvent event) {
		// The event index is the row position and is resolved against the berth list from the last
		// rebuild.
		VNnprivez selectedBerth = currentVNnprivezList.get(event.getIndex());
		if(Objects.nonNull(selectedBerth)) {
			view.showBerthInfoView(selectedBerth.getIdPrivez());
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event){
		// The reservation is loaded by id2. Only a marina master gets a reaction: contract and
		// transit entries open vessel-owner info by id4, regular reservations open the edit form
		// after a rights check, and other kinds do nothing.
		this.selectedEvent = event.getEventJSON();	
		Rezervac rezervac = getProxy().getEjbProxy().getEntityManager().find(Rezervac.class, selectedEvent.getId2());
		if(rezervac != null && getProxy().isMarinaMaster()) {
			if(StringUtils.areTrimmedUpperStrEql(rezervac.getVrsta(), RezervacVrsta.POGODBA.getCode())) {
				view.showVesselOwnerInfoView(event.getEventJSON().getId4());
			}else if(StringUtils.areTrimmedUpperStrEql(rezervac.getVrsta(), RezervacVrsta.TRANZIT.getCode())) {
				view.showVesselOwnerInfoView(event.getEventJSON().getId4());
			}else if(StringUtils.areTrimmedUpperStrEql(rezervac.getVrsta(), RezervacVrsta.REZERVACIJA.getCode())) {
				checkRightsAndShowReservationFormViewForEditing(rezervac, null, false);
			}
		}
	}
	
	/**
	 * After a drag the timeline already shows the moved event, so refreshViewOnNonExistingRight
	 * lets a denied edit redraw the saved position; plain clicks pass false because nothing moved.
	 */
	private void checkRightsAndShowReservationFormViewForEditing(Rezervac rezervac, Rezervac rezervacToCompare, boolean refreshViewOnNonExistingRight) {
		if(getEjbProxy().getRezervac().doesUserHaveRightToEditReservation(getProxy().getNuser(), rezervac)) {
			view.showReservationFormView(rezervac, rezervacToCompare);
		}else {
			view.showWarning(getProxy().getTranslation("NO_RIGHTS"));
			if(refreshViewOnNonExistingRight) {
				refreshView();
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		// A drag-create always starts a possible group at its first reservation; later group saves
		// count up from here.
		currentReservationNumberInGroup = 1;
		Date dateFrom = DateUtils.convertLocalDateTimeToDate(event.getEventJSON().getStartLocalDateTime());
		Date dateTo = DateUtils.convertLocalDateTimeToDate(event.getEventJSON().getEndLocalDateTime());
		Rezervac rezervac = new Rezervac();
		rezervac.setIdPrivez(event.getEventJSON().getIdY());
		rezervac.setIdLocation(getEjbProxy().getLocation().getLocationIdForBerth(rezervac.getIdPrivez()));
		setReservationDatesBasedOnTimeUnit(rezervac, dateFrom, dateTo);
		// Explicit reservation parameters take precedence. Without them, only the vessel id and
		// berth length from the filter are copied.
		if(Objects.nonNull(reservationParamData)) {
			rezervac.setIdPlovila(reservationParamData.getIdPlovila());
			rezervac.setIdLastnika(reservationParamData.getIdLastnika());
			rezervac.setIdDn(reservationParamData.getIdDn());
		}else {
			rezervac.setIdPlovila(reservationFilterFormPresenter.getvRezervacFilterData().getIdPlovilaParam());
			rezervac.setDolzina(reservationFilterFormPresenter.getNnprivezFilterData().getDolzina());
		}
		view.showReservationFormView(rezervac);
	}
	
	/**
	 * For the day and unknown units, the scheduler's exclusive end is first normalised, and the
	 * service then computes the range from it. An active last day on the regular kind pulls the
	 * end back one more day. Hour-based units keep the dragged times unchanged.
	 */
	private void setReservationDatesBasedOnTimeUnit(Rezervac rezervac, Date dateFrom, Date dateTo) {
		Rezervac.TimeUnit timeUnit = Rezervac.TimeUnit.fromCode(reservationFilterFormPresenter.getvRezervacFilterData().getTimeUnit());
		if(timeUnit == Rezervac.TimeUnit.UNKNOWN || timeUnit == Rezervac.TimeUnit.DAY) {
			RangeData rezervacDateRange = getEjbProxy().getRezervac().getDateRangeDataForReservation(rezervac.getId(), dateFrom, getDateToFromSchedulerDates(dateFrom, dateTo));
			rezervac.setDatumRezervacije(rezervacDateRange.getDateFrom());
			rezervac.setDatumDo(rezervacDateRange.getDateTo());
			if(Objects.nonNull(regularReservationKind) && StringUtils.getBoolFromEngStr(regularReservationKind.getActiveLastDay())) {
				rezervac.setDatumDo(Utils.addDaysToCurrentDateAndReturnNewDate(rezervac.getDatumDo(), -1));
			}
		}else {
			rezervac.setDatumRezervacije(dateFrom);
			rezervac.setDatumDo(dateTo);
		}
	}
	
	/**
	 * This guarantees at least one day. A drag from the 10th to the 13th gives 12th, not before
	 * the 10th, plus one, so the 13th. A zero-length drag on the 10th gives 9th, which is before
	 * the 10th, so the 10th, plus one, so the 11th.
	 */
	private Date getDateToFromSchedulerDates(Date dateFrom, Date dateTo) {
		Date dateToNew = Utils.addDaysToCurrentDateAndReturnNewDate(dateTo, -1);
		if(Utils.isBeforeWithoutTimeInstance(dateToNew, dateFrom)) {
			dateToNew = Utils.addDaysToCurrentDateAndReturnNewDate(dateFrom, 0); 
		}
		dateToNew = Utils.addDaysToCurrentDateAndReturnNewDate(dateToNew, 1);
		return dateToNew;
	}
	
	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		if(!getProxy().isMarinaMaster()) {
			return;
		}
		Long rezervacId = event.getEventJSON().getId2();
		if(rezervacId == null || rezervacId <= 0) {
			return;
		}
		Date dateFrom = DateUtils.convertLocalDateTimeToDate(event.getEventJSON().getStartLocalDateTime());
		Date dateTo = DateUtils.convertLocalDateTimeToDate(event.getEventJSON().getEndLocalDateTime());
		RezervacDetail rezervacDetail = getProxy().getEjbProxy().getEntityManager().find(RezervacDetail.class, event.getEventJSON().getId3());
		Rezervac rezervac = getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), rezervacId);
		// The copy is taken before any setter runs, so the form receives the stored state to
		// compare against the dragged one.
		Rezervac rezervacToCompare = new Rezervac(rezervac);
		// The old berth comes from the dragged detail row and the new berth from the row the event
		// was dropped on.
		rezervac.setIdPrivezFrom(rezervacDetail.getIdPrivez());
		rezervac.setIdPrivez(event.getEventJSON().getIdY());
		rezervac.setIdLocation(getEjbProxy().getLocation().getLocationIdForBerth(rezervac.getIdPrivez()));
		setReservationDatesBasedOnTimeUnit(rezervac, dateFrom, dateTo);
		checkRightsAndShowReservationFormViewForEditing(rezervac, rezervacToCompare, true);
	}
	
	@Subscribe
	public void handleEvent(TimelineCellDoubleClickEvent event) {
		if(!getProxy().isMarinaMaster()) {
			return;
		}
		// The row index is bounds-checked against the current berth list, and the x value is read
		// as epoch milliseconds for the clicked day.
		if(!Utils.isNullOrEmpty(currentVNnprivezList) && event.getyIndex() >= 0 && event.getyIndex() < currentVNnprivezList.size()) {
			doActionOnBerthDoubleClick(currentVNnprivezList.get(event.getyIndex()).getIdPrivez(), DateUtils.convertDateToLocalDate(new Date(event.getxValue().longValue())));
		}
	}

	/**
	 * Looks up contracts covering the clicked day as a range from the day to the next. If none are
	 * found and block-outs are enabled, it looks up block-outs instead. One match opens that
	 * contract's info view; several open the owner manager filtered to their owners; none does
	 * nothing.
	 */
	private void doActionOnBerthDoubleClick(Long idPrivez, LocalDate date) {
		List<VContractBerth> contractBerths = getEjbProxy().getContract().getAllContractsWithBerthsByBerthIdListAndDateRange(Arrays.asList(idPrivez), date, date.plusDays(1));
		if(Utils.isNullOrEmpty(contractBerths) && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_BLOCK_OUT)) {
			contractBerths = getEjbProxy().getContract().getAllContractBlockOutsWithBerthsByBerthIdListAndDateRange(Arrays.asList(idPrivez), date, date.plusDays(1));			
		}
		if(Utils.isNullOrEmpty(contractBerths)) {
			return;
		}
		if(contractBerths.size() == 1) {
			VContractBerth contract = contractBerths.get(0);
			showVesselOwnerInfoViewBasedOnIds(contract.getIdPlovila(), contract.getIdLastnika());
		} else {
			List<Long> idLastnikaList = contractBerths.stream().map(cb -> cb.getIdLastnika()).collect(Collectors.toList());
			VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
			kupciPlovilaFilterData.setIdLastnikaList(idLastnikaList);
			view.showVesselOwnerManagerView(kupciPlovilaFilterData, getClass());
		}
	}
	
	/**
	 * The vessel view is preferred. The owner view is used only without a vessel, and nothing
	 * opens when both ids are null.
	 */
	private void showVesselOwnerInfoViewBasedOnIds(Long idPlovila, Long idLastnika) {
		if(Objects.nonNull(idPlovila)) {
			view.showVesselOwnerInfoView(idPlovila);
		} else if(Objects.nonNull(idLastnika)) {
			view.showOwnerInfoView(idLastnika);
		}
	}
	
	/**
	 * Opens the next group form while the counter is below the group total, then increments it.
	 * With a total of 3, the drag sets 1, the first save opens a form and sets 2, the second save
	 * sets 3, and the third save opens nothing.
	 */
	private void showNextReservationFormForGroupIfNeeded(Rezervac rezervac) {
		if(rezervac.getIdRezervacGroup() == null) {
			return;
		}
		if(currentReservationNumberInGroup != null && currentReservationNumberInGroup < numberOfAllReservationsInGroup) {
			RezervacGroup rezervacGroup = getEjbProxy().getUtils().findEntity(RezervacGroup.class, rezervac.getIdRezervacGroup());
			if(rezervacGroup == null) {
				return;
			}
			Rezervac newRezervac = getRezervacFromRezervacGroup(rezervacGroup);
			// The location comes from the berth filter, because group data carries no berth.
			newRezervac.setIdLocation(reservationFilterFormPresenter.getNnprivezFilterData().getIdLocation());
			view.showReservationFormView(newRezervac);
			currentReservationNumberInGroup = currentReservationNumberInGroup + 1;
		}
	}
	
	/**
	 * The new reservation is prefilled only with the group id, the group's dates and its payer;
	 * the berth is left for the user to choose.
	 */
	private Rezervac getRezervacFromRezervacGroup(RezervacGroup rezervacGroup) {
		Rezervac rezervac = new Rezervac();
		rezervac.setIdRezervacGroup(rezervacGroup.getId());
		rezervac.setDatumRezervacije(DateUtils.convertLocalDateTimeToDate(rezervacGroup.getDateFrom()));
		rezervac.setDatumDo(DateUtils.convertLocalDateTimeToDate(rezervacGroup.getDateTo()));
		rezervac.setIdPayer(rezervacGroup.getIdPayer());
		return rezervac;
	}
	
	/**
	 * Later visits re-initialise the client timeline without registering its listeners again, so
	 * events are not delivered twice.
	 */
	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		if(viewBecomingVisibleForTheFirstTime) {
			viewBecomingVisibleForTheFirstTime = false;
		}else{
			timelineComponent.getState().setInitListeners(false);
			timelineComponent.initTimeline();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineEventMouseHoldEvent event) {
		// Hover text is shown only when the show-reservation-info-on-hover setting is on.
		if(getEjbProxy().getSettings().isShowReservationInfoOnHover(false)) {
			view.showNotification(event.getEventJSON().getText());
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		// Moves the window back by the filter's day count, e.g. a start on the 10th with 7 days
		// moves to the 3rd. The form reacts to the new start before the rebuild, and nothing
		// happens while the filter input is invalid.
		if(reservationFilterFormPresenter.isRezervacFilterInputValid()) {
			Date newDateFrom = Utils.addDaysToCurrentDateAndReturnNewDate(reservationFilterFormPresenter.getvRezervacFilterData().getRdDateFrom(), 
					-reservationFilterFormPresenter.getvRezervacFilterData().getNumberOfDays());
			reservationFilterFormPresenter.getView().setDatumRezervacijeFieldValue(newDateFrom);
			reservationFilterFormPresenter.doActionOnDateFromChange();
			refreshView();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		// Mirror of the back button: the start moves forward by the filter's day count.
		if(reservationFilterFormPresenter.isRezervacFilterInputValid()) {
			Date newDateFrom = Utils.addDaysToCurrentDateAndReturnNewDate(reservationFilterFormPresenter.getvRezervacFilterData().getRdDateFrom(), 
					reservationFilterFormPresenter.getvRezervacFilterData().getNumberOfDays());
			reservationFilterFormPresenter.getView().setDatumRezervacijeFieldValue(newDateFrom);
			reservationFilterFormPresenter.doActionOnDateFromChange();
			refreshView();
		}
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ReservationFormViewCloseEvent event) {
		refreshView();
	}

	@Subscribe
	public void handleEvent(ReservationEvents.RezervacWriteToDBSuccessEvent event) {
		refreshView();
		Rezervac rezervac = event.getEntity();
		// The total is updated only for group reservations that carry a count; otherwise the
		// previous total stays.
		if(Utils.getPrimitiveFromBoolean(rezervac.getGroupReservation()) && rezervac.getNumberOfReservations() != null) {
			numberOfAllReservationsInGroup = rezervac.getNumberOfReservations();
		}
		showNextReservationFormForGroupIfNeeded(rezervac);
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationsManagementViewEvent event) {
		// The management view opens filtered by the current location, objekt and category filter
		// values.
		VReservation reservationFilterData = new VReservation();
		reservationFilterData.setLocationFilter(getLocationId());
		reservationFilterData.setRezervacPrivezObjekt(reservationFilterFormPresenter.getNnprivezFilterData().getObjekt());
		reservationFilterData.setRezervacPrivezKategorija(reservationFilterFormPresenter.getNnprivezFilterData().getKategorija());
		view.showReservationsManagementView(getClass(), reservationFilterData, false);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationsManagementViewCloseEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationLegendViewEvent event) {
		// All three legend sections are shown, each with its own translated caption.
		ReservationLegendPresenter.ReservationLegendParam reservationLegendParam = new ReservationLegendPresenter.ReservationLegendParam.Builder()
				.setShowReservationData(true)
				.setReservationDataCaption(getProxy().getTranslation("OBJECT_NS"))
				.setShowBerthData(true)
				.setBerthDataCaption(getProxy().getTranslation("BERTH_NP"))
				.setShowFinancialData(true)
				.setFinancialDataCaption(getProxy().getTranslation("TEXT_NS"))
				.build();
		view.showReservationLegendView(reservationLegendParam);
	}
	
	private Long getLocationId() {
		return reservationFilterFormPresenter.getNnprivezFilterData().getIdLocation();
	}
	
	@Subscribe
	public void handleEvent(ExportToPDFEvent event) {
		// The export form opens with landscape orientation preselected.
		ExportConfig exportConfig = new ExportConfig();
		exportConfig.setOrientation(PageOrientationType.LANDSCAPE.getAltCode());
		view.showTimelineExportFormView(exportConfig);
	}
	
	@Subscribe
	public void handleEvent(TimelineExportConfigConfirmEvent event) {
		// Users are told the file is being prepared, because the export runs in the client
		// component after the configuration is serialised to JSON with Gson.
		view.showNotificationWithDelay(new StringBuilder(String.valueOf(getProxy().getTranslation("WE_ARE_PREPARING_FILE_FOR_EXPORT"))).append(" ")
				.append(getProxy().getTranslation("PLEASE_WAIT")).toString(), 2500);
		String exportConfigStr = new Gson().toJson(event.getExportConfig());
		timelineComponent.exportToPDF(exportConfigStr);
	}
	
	@Subscribe
	public void handleEvent(TimelineEventRightClickedEvent event) {
		// Quick options get the reservation and detail ids carried in id2 and id3.
		view.showReservationQuickOptionsView(event.getEventJSON().getId2(), event.getEventJSON().getId3());
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.RezervacDeleteFromDBSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractWriteToDBSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationTimelineViewCloseEvent event) {
		// When the view was opened through a web call, that call is completed on close. The close
		// event is then forwarded to the global bus.
		if(Objects.nonNull(reservationFilterFormPresenter.getvRezervacFilterData().getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(reservationFilterFormPresenter.getvRezervacFilterData().getIdWebCall());
		}
		getGlobalEventBus().post(event);
	}
	
}

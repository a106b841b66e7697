/*
 * Builds a one-day dock-walk timeline whose rows are berths, whose events are the reservations
 * currently present on them and whose shaded spans are contract and maintenance periods, and then
 * reacts to taps on that timeline and to follow-up action events from the presenter event bus. The
 * constructor runs init, which configures the TimelineComponentJS state, fills it through
 * updateTimelineData and hands it to the view. Every data list comes from the EJB proxy and is
 * stored in the shared DockwalkData. When loadDataFromMemory is true, a getter reuses a stored
 * list if it is non-null; otherwise it reloads on every rebuild. Tap handlers store
 * currentBerthSelected or currentRezervacSelected, and most later action handlers read those
 * fields, so a tap must come before them. After a write, a handler reloads the affected stored
 * list in memory mode and then calls refreshView.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.DayMonthYearData;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.Nstanje;
import si.galsavo.mm.entities.NstanjePrivez;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VContractBerth;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.NstanjeType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VesselReviewEvents;
import si.galsavo.mmweb.js.timeline.EventJSON;
import si.galsavo.mmweb.js.timeline.MarkedTimespan;
import si.galsavo.mmweb.js.timeline.SchedulerConfig;
import si.galsavo.mmweb.js.timeline.SchedulerXy;
import si.galsavo.mmweb.js.timeline.TimelineCellClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.js.timeline.TimelineConfig;
import si.galsavo.mmweb.js.timeline.TimelineEventClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.TimelineYScaleClickEvent;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;

public class DockWalkTimelinePresenter extends BasePresenter {
	
	/**
	 * Row and event colour for a berth or vessel that has an active check. It replaces both the
	 * sublease colour and the computed vessel colour.
	 */
	private static final String CHECK_OK_COLOR = "rgb(135, 206, 250)";
	/**
	 * Event colour for a vessel whose check carries the presence state. Only the daily exit/return
	 * colour overrides it.
	 */
	private static final String PRESENT_COLOR = "rgb(255, 153, 0)";

	private DockWalkTimelineView view;
	
	/**
	 * Berth filter used for the berth query, the dock sort type and the category of the
	 * berth-check query.
	 */
	private Nnprivez nnprivezFilterData;
	/**
	 * Cache shared with the option views that the handlers open. Each getter below fills one of
	 * its lists and reads it back from here.
	 */
	private DockwalkData dockwalkData;
	/**
	 * When non-null, the timeline shows only this berth, and the berth query and cache are
	 * skipped.
	 */
	private Nnprivez berth;
	/**
	 * True makes each getter reuse a non-null cached list instead of querying again. Handlers then
	 * reload specific lists themselves after writes.
	 */
	private boolean loadDataFromMemory;
	/**
	 * Database date used for every date-ranged query (subleases, contracts, maintenance). The
	 * timeline start comes from dockwalkData's own date instead.
	 */
	private LocalDate currentDate;

	private TimelineComponentJS timelineComponent;
	/**
	 * Rows of the timeline in display order. Y-scale and cell taps index into this list, so it
	 * must stay aligned with the rows built in getYValues.
	 */
	private List<Nnprivez> currentBerthList;
	private Nnprivez currentBerthSelected;
	private Rezervac currentRezervacSelected;
	/**
	 * Reservations behind the current events. It is set on every rebuild and searched by the
	 * vessel and berth lookups used in the handlers.
	 */
	private List<VRezervac> vRezervacList;
	
	/**
	 * Fields are assigned before init runs because init and the data getters read them. A null
	 * dockwalkData is replaced by an empty one so every getter can dereference it.
	 */
	public DockWalkTimelinePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DockWalkTimelineView view, Nnprivez nnprivezFilterData, DockwalkData dockwalkData, Nnprivez berth, boolean loadDataFromMemory) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		this.dockwalkData = Objects.nonNull(dockwalkData) ? dockwalkData : new DockwalkData();
		this.berth = berth;
		this.loadDataFromMemory = loadDataFromMemory;
		// Taken from the database clock rather than the JVM clock, and fixed for the life of this
		// presenter.
		this.currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		init();
	}
	
	/**
	 * dockwalkData's date is seeded only when absent, so a reused cache keeps its earlier date for
	 * the timeline start. The state must be fully configured and filled before the view receives
	 * the component.
	 */
	private void init() {
		if(Objects.isNull(dockwalkData.getCurrentDate())) {
			dockwalkData.setCurrentDate(getProxy().getEjbProxy().getUtils().getCurrentDBDate());
		}
		timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		timelineComponent.getState().setSchedulerXy(getSchedulerXy());
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		updateTimelineData();
		view.init(timelineComponent);
	}

	/**
	 * Order matters: getYValues sets currentBerthList, which the event and timespan builders then
	 * read. getEvents also sets vRezervacList.
	 */
	private void updateTimelineData() {
		timelineComponent.getState().setyAxisValueJSONList(getYValues());
		timelineComponent.getState().setEventJSONList(getEvents());
		timelineComponent.getState().setMarkedTimespanList(getMarkedTimespanList());
	}
	
	/**
	 * All create, drag, move and resize actions are turned off, so the timeline is read-only and
	 * user input arrives only as click events on the bus.
	 */
	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		schedulerConfig.setDoubleClickCreate(false);
		schedulerConfig.setDragCreate(false);
		schedulerConfig.setDragMove(false);
		schedulerConfig.setDragResize(false);
		schedulerConfig.setMarkNow(false);
		schedulerConfig.setDisplayMarkedTimespans(true);
		schedulerConfig.setTouchSupportEnabled(true);
		schedulerConfig.setTouchTipsEnabled(false);
		schedulerConfig.setTouchSwipeEnabled(false);
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(false));
		return schedulerConfig;
	}
	
	private SchedulerXy getSchedulerXy() {
		SchedulerXy schedulerXy = new SchedulerXy();
		schedulerXy.setNavHeight(0);
		return schedulerXy;
	}
	
	/**
	 * Sets a day-based x axis with a step and size of one, so the visible range is a single day
	 * starting at dockwalkData's current date. The month passed to the timeline is the month from
	 * the date minus one.
	 */
	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		timelineConfig.setDx(100);
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setEventMinDy(50);
		timelineConfig.setSectionAutoheight(true);
		timelineConfig.setxSize(1);
		DayMonthYearData dayMonthYearData = Utils.getDayMonthAndYearFromDate(dockwalkData.getCurrentDate());
		timelineConfig.setStartDay(dayMonthYearData.getDay());
		timelineConfig.setStartMonth(dayMonthYearData.getMonth() - 1);
		timelineConfig.setStartYear(dayMonthYearData.getYear());
		return timelineConfig;
	}
	
	/**
	 * Each berth becomes one y-axis row in list order. Checks and subleases are loaded once and
	 * then matched per berth. The sublease colour is converted from the stored RGB array setting
	 * to the string format.
	 */
	private List<YAxisValueJSON> getYValues() {
		List<YAxisValueJSON> yValues = new ArrayList<>();
		currentBerthList = getBerths();
		List<PreglediPrivez> berthChecks = getBerthChecks();
		List<VBerthSublease> berthSubleases = getBerthSubleases();
		String berthSubleaseColor = Utils.getStringRGBFromStringRGBArray(getEjbProxy().getSettings().getSubleaseBerthColor(false));
		for(Nnprivez berth : currentBerthList) {
			yValues.add(getYValueFromBerth(berth, berthChecks, berthSubleases, berthSubleaseColor));
		}
		return yValues;
	}
	
	/**
	 * Single-berth mode returns a one-element list without touching the cache. Otherwise the
	 * berths are queried with the sort-field map and then reordered by the filter's dock sort type
	 * before being cached.
	 */
	private List<Nnprivez> getBerths() {
		if(Objects.nonNull(berth)) {
			return Arrays.asList(berth);
		}
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getBerths())) {
			// The two -1 arguments are passed as the paging values, and an empty Nnpomol is passed
			// as the second filter.
			List<Nnprivez> berthList = getProxy().getEjbProxy().getNnprivez().getFilterResultList(
					getMarinaProxy(), -1, -1, nnprivezFilterData, new Nnpomol(), getBerthSortFieldsMap());
			List<Nnprivez> berthsSorted = getProxy().getEjbProxy().getNnprivez()
					.sortBerthsOnDockBySortType(berthList, nnprivezFilterData.getBerthOnDockSort());
			dockwalkData.setBerths(berthsSorted);
		}
		return dockwalkData.getBerths();
	}
	
	/**
	 * A LinkedHashMap keeps the sort field keys in insertion order. Only one key is ever put here,
	 * chosen by the marina boolean setting.
	 */
	private LinkedHashMap<String, Boolean> getBerthSortFieldsMap() {
		LinkedHashMap<String, Boolean> berthSortFieldsMap = new LinkedHashMap<>();
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.USE_SHOW_SORT_FOR_BERTHS_ON_DOCKWALK)) {
			berthSortFieldsMap.put("sortPrikaz", true);
		} else {
			berthSortFieldsMap.put("sort", true);
		}
		return berthSortFieldsMap;
	}
	
	private List<PreglediPrivez> getBerthChecks() {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getBerthChecks())) {			
			reloadBerthChecks();
		}
		return dockwalkData.getBerthChecks();
	}

	/**
	 * Also called directly by the berth handlers in memory mode, so a newly saved check shows up
	 * even though getBerthChecks would otherwise return the stale cached list.
	 */
	private void reloadBerthChecks() {
		List<PreglediPrivez> berthChecks = getProxy().getEjbProxy().getBerthReview().getAllActivePreglediPrivezForDockwalk(
				getMarinaProxy(), nnprivezFilterData.getKategorija());
		dockwalkData.setBerthChecks(berthChecks);
	}
	
	/**
	 * Depends on currentBerthList being set first, because its berth ids limit the query. Only
	 * subleases valid on currentDate are requested.
	 */
	private List<VBerthSublease> getBerthSubleases() {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getBerthSubleases())) {
			List<VBerthSublease> berthSubleases = getEjbProxy().getBerthSublease().getAllBerthSubleasesByIdPrivezListAndDate(
					getIdPrivezListFromCurrentBerthList(), currentDate);
			dockwalkData.setBerthSubleases(berthSubleases);
		}
		return dockwalkData.getBerthSubleases();
	}
	
	/**
	 * The row is keyed by the berth id and labelled with the berth number. The check colour is
	 * applied after the sublease colour, so a berth that is both subleased and checked shows
	 * CHECK_OK_COLOR.
	 */
	private YAxisValueJSON getYValueFromBerth(Nnprivez berth, List<PreglediPrivez> berthChecksList,
			List<VBerthSublease> berthSubleases, String berthSubleaseColor) {
		YAxisValueJSON yAxisValueJSON = new YAxisValueJSON(berth.getIdPrivez(), berth.getNPriveza());
		// A blank colour setting leaves the row uncoloured even when the berth is subleased.
		if(isBerthOnSublease(berth.getIdPrivez(), berthSubleases) && !StringUtils.isBlank(berthSubleaseColor)) {
			yAxisValueJSON.setBackgroundColor(berthSubleaseColor);
		}
		if(wasBerthAlreadyChecked(berth.getIdPrivez(), berthChecksList)) {
			yAxisValueJSON.setBackgroundColor(CHECK_OK_COLOR);
		}
		return yAxisValueJSON;
	}
	
	private boolean isBerthOnSublease(Long idPrivez, List<VBerthSublease> berthSubleases) {
		return berthSubleases.stream().anyMatch(bs -> NumberUtils.isEqualTo(bs.getIdPrivez(), idPrivez));
	}
	
	/**
	 * A check with a null berth id is compared as zero, so it never matches a real berth id. A
	 * null idPrivez argument never matches.
	 */
	private boolean wasBerthAlreadyChecked(Long idPrivez, List<PreglediPrivez> berthChecksList) {
		for(PreglediPrivez preglediPrivez : berthChecksList) {
			if(NumberUtils.zeroIfNull(preglediPrivez.getIdPrivez()).equals(idPrivez)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Vessel ids are collected once, with nulls and zeros dropped and duplicates removed, so notes
	 * and orders are fetched in one query each instead of once per reservation. Event ids are a
	 * running counter starting at 0 for each rebuild, not database ids.
	 */
	private List<EventJSON> getEvents() {
		List<EventJSON> events = new ArrayList<>();
		vRezervacList = getReservations();
		List<Long> idPlovilaList = vRezervacList.stream().filter(r -> NumberUtils.isNotEmptyOrZero(r.getIdPlovila()))
				.map(r -> r.getIdPlovila()).distinct().collect(Collectors.toList());
		List<VPlovilabelezke> vesselNotes = getVesselNotes(idPlovilaList);
		List<VPlovilaOrder> vesselOrderList = getVesselOrders(idPlovilaList);
		List<Pregledi> vesselChecksList = getVesselChecks();
		List<VDogodki> dailyExitReturnEvents = getDailyExitReturnEvents();
		List<Long> ownerNegativeBalanceIds = getOwnerNegativeBalanceIds();
		List<Long> ownerOverdueInvoicesIds = getOwnerOverdueInvoicesIds();
		Nstanje presentState = getPresentState();
		Nstanje absentState = getAbsentState();
		long id = 0l;
		for(VRezervac rezervac : vRezervacList) {
			// The owner flags are written onto the cached VRezervac objects themselves, where the
			// name and colour builders further down can read them.
			rezervac.setOwnerNegativeBalance(ownerNegativeBalanceIds.contains(rezervac.getIdLastnika()));
			rezervac.setOwnerOverdueInvoices(ownerOverdueInvoicesIds.contains(rezervac.getIdLastnika()));
			events.add(getEventFromRezervac(id++, rezervac, vesselNotes, vesselOrderList, vesselChecksList,
					presentState, absentState, dailyExitReturnEvents));
		}
		return events;
	}

	/**
	 * Uses currentBerthList, so it must run after getYValues in the same rebuild.
	 */
	private List<VRezervac> getReservations() {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getReservations())) {
			List<VRezervac> reservations = getProxy().getEjbProxy().getRezervac().getAllCurrentlyPresentByBerths(currentBerthList);
			dockwalkData.setReservations(reservations);
		}
		return dockwalkData.getReservations();
	}

	/**
	 * With no vessel ids the backend is not called and an empty list is cached. In memory mode a
	 * cached list is kept even if the vessel set has changed since.
	 */
	private List<VPlovilabelezke> getVesselNotes(List<Long> idPlovilaList) {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getVesselNotes())) {
			List<VPlovilabelezke> vesselNotes = Utils.isNullOrEmpty(idPlovilaList) ? Collections.emptyList() : 
				getEjbProxy().getVesselNote().getValidVesselNotesForVessels(getMarinaProxy(), idPlovilaList);
			dockwalkData.setVesselNotes(vesselNotes);
		}
		return dockwalkData.getVesselNotes();
	}
	
	private List<VPlovilaOrder> getVesselOrders(List<Long> idPlovilaList) {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getVesselOrders())) {
			List<VPlovilaOrder> vesselOrders = Utils.isNullOrEmpty(idPlovilaList) ? Collections.emptyList() : 
				getEjbProxy().getVesselOrder().getActiveVesselOrdersForVessels(getMarinaProxy(), idPlovilaList);
			dockwalkData.setVesselOrders(vesselOrders);
		}
		return dockwalkData.getVesselOrders();
	}
	
	/**
	 * Loads the active vessel checks for the whole marina, not just the shown vessels. Matching to
	 * reservations happens per event.
	 */
	private List<Pregledi> getVesselChecks() {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getVesselChecks())) {			
			reloadBoatChecks();
		}
		return dockwalkData.getVesselChecks();
	}

	private void reloadBoatChecks() {
		List<Pregledi> vesselChecks = getProxy().getEjbProxy().getVesselReview().getAllActivePreglediForDockwalk(getMarinaProxy());
		dockwalkData.setVesselChecks(vesselChecks);
	}
	
	/**
	 * The cached list drives the daily exit/return colour. The two daily-event handlers call
	 * reloadDailyExitReturnEvents so that colour follows their writes.
	 */
	private List<VDogodki> getDailyExitReturnEvents() {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getDailyExitReturnEvents())) {			
			reloadDailyExitReturnEvents();
		}
		return dockwalkData.getDailyExitReturnEvents();
	}
	
	private void reloadDailyExitReturnEvents() {
		List<VDogodki> dailyExitReturnEvents = getEjbProxy().getDogodki().getAllExitReturnDailyEvents(getMarinaProxy());
		dockwalkData.setDailyExitReturnEvents(dailyExitReturnEvents);
	}
	
	private List<Long> getOwnerNegativeBalanceIds() {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getOwnerNegativeBalanceIds())) {
			List<Long> ownerNegativeBalanceIds = getEjbProxy().getSaldkont().getOwnerIdsForNegativeBalance(getMarinaProxy());
			dockwalkData.setOwnerNegativeBalanceIds(ownerNegativeBalanceIds);
		}
		return dockwalkData.getOwnerNegativeBalanceIds();
	}
	
	private List<Long> getOwnerOverdueInvoicesIds() {
		if(!loadDataFromMemory || Objects.isNull(dockwalkData.getOwnerOverdueInvoicesIds())) {
			List<Long> ownerOverdueInvoicesIds = getEjbProxy().getSaldkont().getOwnerIdsForOverdueInvoices(getMarinaProxy());
			dockwalkData.setOwnerOverdueInvoicesIds(ownerOverdueInvoicesIds);
		}
		return dockwalkData.getOwnerOverdueInvoicesIds();
	}	
	
	/**
	 * Cached regardless of loadDataFromMemory. If no state of this type exists in the database, an
	 * empty Nstanje is cached so callers can still call getNstanje without a null check.
	 */
	private Nstanje getPresentState() {
		if(Objects.isNull(dockwalkData.getPresentState())) {
			Nstanje stateFromDb = getProxy().getEjbProxy().getSifranti().getNstanjeByNstanjeType(NstanjeType.PRESENCE.getCode());
			dockwalkData.setPresentState(Objects.nonNull(stateFromDb) ? stateFromDb : new Nstanje());
		}
		return dockwalkData.getPresentState();
	}
	
	private Nstanje getAbsentState() {
		if(Objects.isNull(dockwalkData.getAbsentState())) {
			Nstanje stateFromDb = getProxy().getEjbProxy().getSifranti().getNstanjeByNstanjeType(NstanjeType.ABSENCE.getCode());
			dockwalkData.setAbsentState(Objects.nonNull(stateFromDb) ? stateFromDb : new Nstanje());
		}
		return dockwalkData.getAbsentState();
	}
	
	/**
	 * id2 holds the reservation id, id3 the detail id and id4 the vessel id. The event click
	 * handler reads id2 back. Start and end dates are formatted as MM/dd/yyyy HH:mm strings for
	 * the timeline.
	 */
	private EventJSON getEventFromRezervac(Long id, VRezervac rezervac, List<VPlovilabelezke> vesselNoteList,
			List<VPlovilaOrder> vesselOrderList, List<Pregledi> vesselChecksList, Nstanje presentState, Nstanje absentState, List<VDogodki> dailyExitReturnEvents) {
		EventJSON event = new EventJSON();
		event.setId2(rezervac.getIdRezervac());
		event.setId3(rezervac.getIdRezervacDetail());
		event.setId4(rezervac.getIdPlovila());
		event.setIdY(rezervac.getRdIdPrivez());
		event.setText(getEventText(rezervac, vesselNoteList, vesselOrderList));
		event.setTextColor(getProxy().getEjbProxy().getRezervacSvg().getTextColorForVRezervac(getMarinaProxy(), rezervac));
		event.setStart_date(FormatUtils.formatDateByPattern(rezervac.getRdDateFrom(), "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatDateByPattern(rezervac.getRdDateTo(), "MM/dd/yyyy HH:mm"));
		event.setDraggable(false);
		// The colour service returns an RGB array as strings, which is converted to integers and
		// then rebuilt as an rgb(r,g,b) string.
		Integer[] vesselColor = Utils.getIntegerRGBArrayFromStringRGBArray(getProxy().getEjbProxy().getRezervacSvg()
				.getColorForVRezervac(rezervac));
		event.setColor(new StringBuilder("rgb(").append(vesselColor[0]).append(",").append(vesselColor[1]).append(",").append(vesselColor[2]).append(")").toString());
		// Each later rule overrides the earlier ones. The base colour becomes CHECK_OK_COLOR when
		// the vessel has any check, goes back to the base colour when a check has the absence
		// state, becomes PRESENT_COLOR when a check has the presence state, and becomes the daily
		// exit/return colour last. For example, a vessel with a presence check and a daily exit
		// event ends up with the daily exit/return colour.
		boolean vesselChecked = wasVesselAlreadyChecked(rezervac.getIdPlovila(), vesselChecksList);
		if(vesselChecked) {
			event.setColor(CHECK_OK_COLOR);
		}
		if(vesselChecked && isVesselAbsent(rezervac.getIdPlovila(), vesselChecksList, absentState)) {
			event.setColor(new StringBuilder("rgb(").append(vesselColor[0]).append(",").append(vesselColor[1]).append(",").append(vesselColor[2]).append(")").toString());
		}
		if(isVesselPresent(rezervac.getIdPlovila(), vesselChecksList, presentState)) {
			event.setColor(PRESENT_COLOR);
		}
		if(hasVesselDailyEvent(rezervac.getIdPlovila(), dailyExitReturnEvents)) {
			Integer[] dailyExitColor = Utils.getIntegerRGBArrayFromStringRGBArray(Config.DAILY_EXIT_RETURN_COLOR);
			event.setColor(new StringBuilder("rgb(").append(dailyExitColor[0]).append(",").append(dailyExitColor[1]).append(",").append(dailyExitColor[2]).append(")").toString());
		}
		return event;
	}
	
	/**
	 * Filters the marina-wide notes and orders down to this vessel and lets the reservation
	 * service build the label from the dock-walk name instruction setting.
	 */
	private String getEventText(VRezervac rezervac, List<VPlovilabelezke> allPlovilabelezkeList,
			List<VPlovilaOrder> allVesselOrderList) {
		List<VPlovilabelezke> vesselNotes = getVesselNotesForVessel(allPlovilabelezkeList, rezervac.getIdPlovila());
		List<VPlovilaOrder> vesselOrders = getVesselOrdersForVessel(allVesselOrderList, rezervac.getIdPlovila());
		return getEjbProxy().getRezervac().generateReservationNameFromInstruction(getMarinaProxy(), rezervac,
				getEjbProxy().getSettings().getDockWalkNameBuildInstruction(false), vesselNotes, vesselOrders);
	}
	
	/**
	 * Returns null rather than an empty list when the vessel id is null or there are no notes at
	 * all. It returns an empty list when notes exist but none belong to this vessel, and the name
	 * builder receives either.
	 */
	private List<VPlovilabelezke> getVesselNotesForVessel(List<VPlovilabelezke> allPlovilabelezkeList, Long idPlovila) {
		if(idPlovila == null || Utils.isNullOrEmpty(allPlovilabelezkeList)) {
			return null;
		}
		List<VPlovilabelezke> plovilabelezkeForVessel = new ArrayList<>();
		for(VPlovilabelezke plovilabelezke : allPlovilabelezkeList) {
			if(NumberUtils.isEqualTo(idPlovila, plovilabelezke.getIdplovila())) {
				plovilabelezkeForVessel.add(plovilabelezke);
			}
		}
		return plovilabelezkeForVessel;
	}
	
	private List<VPlovilaOrder> getVesselOrdersForVessel(List<VPlovilaOrder> allVesselOrderList, Long idPlovila) {
		if(idPlovila == null || Utils.isNullOrEmpty(allVesselOrderList)) {
			return null;
		}
		List<VPlovilaOrder> vesselOrdersForVessel = new ArrayList<>();
		for(VPlovilaOrder vesselOrder : allVesselOrderList) {
			if(NumberUtils.isEqualTo(idPlovila, vesselOrder.getIdPlovila())) {
				vesselOrdersForVessel.add(vesselOrder);
			}
		}
		return vesselOrdersForVessel;
	}
	
	/**
	 * A check with a null vessel id is compared as zero. A reservation without a vessel (null id)
	 * never counts as checked because equals(null) is false.
	 */
	private boolean wasVesselAlreadyChecked(Long idPlovila, List<Pregledi> vesselChecksList) {
		for(Pregledi pregledi : vesselChecksList) {
			if(NumberUtils.zeroIfNull(pregledi.getIdPlovila()).equals(idPlovila)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The state names are compared trimmed and case-insensitive. An empty fallback state from
	 * getPresentState matches only checks whose state compares equal to its empty value.
	 */
	private boolean isVesselPresent(Long idPlovila, List<Pregledi> vesselChecksList, Nstanje presentState) {
		for(Pregledi pregledi : vesselChecksList) {
			if(NumberUtils.zeroIfNull(pregledi.getIdPlovila()).equals(idPlovila)
					&& StringUtils.areTrimmedUpperStrEql(pregledi.getNstanje(), presentState.getNstanje())) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isVesselAbsent(Long idPlovila, List<Pregledi> vesselChecksList, Nstanje absentState) {
		for(Pregledi pregledi : vesselChecksList) {
			if(NumberUtils.zeroIfNull(pregledi.getIdPlovila()).equals(idPlovila)
					&& StringUtils.areTrimmedUpperStrEql(pregledi.getNstanje(), absentState.getNstanje())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Unlike the check lookups, this one also tolerates a null list and returns false for it.
	 */
	private boolean hasVesselDailyEvent(Long idPlovila, List<VDogodki> dailyEvents) {
		if(Utils.isNullOrEmpty(dailyEvents)) {
			return false;
		}
		for(VDogodki dailyEvent : dailyEvents) {
			if(NumberUtils.zeroIfNull(dailyEvent.getIdPlovila()).equals(idPlovila)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Contract spans are added before maintenance spans, both limited to the berths currently on
	 * the timeline.
	 */
	private List<MarkedTimespan> getMarkedTimespanList() {
		List<MarkedTimespan> markedTimespanList = new ArrayList<>();
		List<Long> idPrivezList = getIdPrivezListFromCurrentBerthList();
		List<VContractBerth> contractBerths = getContractBerthListByIdPrivezList(idPrivezList);
		for(VContractBerth contractBerth : contractBerths) {
			addNewMarkedTimespanToListForContractBerth(markedTimespanList, contractBerth);
		}
		List<BerthMaintenance> berthMaintenanceList = getBerthMaintenanceListByIdPrivezList(idPrivezList);
		for(BerthMaintenance berthMaintenance : berthMaintenanceList) {
			addNewMarkedTimespanToListForBerthMaintenance(markedTimespanList, berthMaintenance);
		}
		return markedTimespanList;
	}
	
	/**
	 * Keeps the order of currentBerthList. It is used both for the sublease query and for the
	 * timespan queries.
	 */
	private List<Long> getIdPrivezListFromCurrentBerthList() {
		return currentBerthList.stream().map(p -> p.getIdPrivez()).collect(Collectors.toList());
	}
	
	/**
	 * The query window runs from currentDate to the next day. An open-ended contract gets
	 * CONTRACT_MAX_DATE as its end date before caching, so the later plusDays call on the end date
	 * always has a value.
	 */
	private List<VContractBerth> getContractBerthListByIdPrivezList(List<Long> idPrivezList) {
		if (!loadDataFromMemory || Objects.isNull(dockwalkData.getContractBerths())) {
			List<VContractBerth> contractBerths = getEjbProxy().getContract()
					.getAllContractsWithBerthsByBerthIdListAndDateRange(idPrivezList, currentDate, currentDate.plusDays(1));
			for (VContractBerth contractBerth : contractBerths) {
				if (contractBerth.getDatumKonca() == null) {
					contractBerth.setDatumKonca(Config.CONTRACT_MAX_DATE);
				}
			}
			dockwalkData.setContractBerths(contractBerths);
		}
		return dockwalkData.getContractBerths();
	}
	
	/**
	 * Uses the same one-day window as the contract query, converted from Date back to LocalDate.
	 */
	private List<BerthMaintenance> getBerthMaintenanceListByIdPrivezList(List<Long> idPrivezList) {
		if (!loadDataFromMemory || Objects.isNull(dockwalkData.getBerthMaintenances())) {
			List<BerthMaintenance> berthMaintenanceList = getEjbProxy().getBerthMaintenance()
					.getAllActiveBerthMaintenanceByBerthIdListAndDateRange(idPrivezList,
							DateUtils.convertDateToLocalDate(getDateFromFilter()), DateUtils.convertDateToLocalDate(getDateToFilter()));
			dockwalkData.setBerthMaintenances(berthMaintenanceList);
		}
		return dockwalkData.getBerthMaintenances();
	}
	
	/**
	 * Today and tomorrow as Date values. They are the clamp limits for every marked timespan, so
	 * no span extends past the visible day.
	 */
	private Date getDateFromFilter() {
		return DateUtils.convertLocalDateToDate(currentDate);
	}
	
	private Date getDateToFilter() {
		return DateUtils.convertLocalDateToDate(currentDate.plusDays(1));
	}
	
	/**
	 * The start is clamped to today and the end to tomorrow. A cancelled contract ends on its
	 * cancellation date; otherwise it ends on the day after its end date. Example: with today on
	 * the 10th, a contract from the 1st to the 31st gets a start of the 10th and an end of the 1st
	 * of the next month, clamped to the 11th.
	 */
	private void addNewMarkedTimespanToListForContractBerth(List<MarkedTimespan> markedTimespanList, VContractBerth contractBerth) {
		Date dateFromFilter = getDateFromFilter();
		Date dateToFilter = getDateToFilter();
		Date dateFrom = Utils.isBeforeWithoutTimeInstance(DateUtils.convertLocalDateToDate(contractBerth.getDatumZacetka()), dateFromFilter) ?
				dateFromFilter : DateUtils.convertLocalDateToDate(contractBerth.getDatumZacetka());
		Date contractEndDate = contractBerth.isCancelled() ? DateUtils.convertLocalDateToDate(contractBerth.getDatumPrekinitve())
				: DateUtils.convertLocalDateToDate(contractBerth.getDatumKonca().plusDays(1));
		Date dateTo = Utils.isAfterWithoutTimeInstance(contractEndDate, dateToFilter) ? dateToFilter : contractEndDate;
		DayMonthYearData pogodbaOd = Utils.getDayMonthAndYearFromDate(dateFrom);
		DayMonthYearData pogodbaDo = Utils.getDayMonthAndYearFromDate(dateTo);
		MarkedTimespan markedTimespan = createMarkedTimespan(contractBerth.getIdPrivez(), pogodbaOd, pogodbaDo,
				"marked_timespan_dark_gray_section");
		markedTimespanList.add(markedTimespan);
	}
	
	/**
	 * Both months are shifted down by one, like the timeline start month in
	 * getTimelineConfiguration.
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
	 * Both ends are clamped to today and tomorrow, then one day is added to the end day number.
	 * Example: with today on the 10th, maintenance from the 5th to the 10th becomes a span from
	 * the 10th with end day 11.
	 */
	private void addNewMarkedTimespanToListForBerthMaintenance(List<MarkedTimespan> markedTimespanList, BerthMaintenance berthMaintenance) {
		Date dateFrom = Utils.isBeforeWithoutTimeInstance(DateUtils.convertLocalDateToDate(berthMaintenance.getDateFrom()), getDateFromFilter()) ? 
				getDateFromFilter() : DateUtils.convertLocalDateToDate(berthMaintenance.getDateFrom());
		Date dateTo = Utils.isAfterWithoutTimeInstance(DateUtils.convertLocalDateToDate(berthMaintenance.getDateTo()), getDateToFilter()) ? 
				getDateToFilter() : DateUtils.convertLocalDateToDate(berthMaintenance.getDateTo());
		DayMonthYearData berthMaintenanceDateFrom = Utils.getDayMonthAndYearFromDate(dateFrom);
		DayMonthYearData berthMaintenanceDateTo = Utils.getDayMonthAndYearFromDate(dateTo);
		MarkedTimespan markedTimespan = createMarkedTimespan(berthMaintenance.getIdPrivez(),
				berthMaintenanceDateFrom, berthMaintenanceDateTo, "marked_timespan_black_section");
		markedTimespan.setEndDay(markedTimespan.getEndDay() + 1);
		markedTimespanList.add(markedTimespan);
	}

	/**
	 * Re-runs the component's timeline initialisation with the init-listeners flag cleared in its
	 * state. The rows, events and config already in the state are left as they are.
	 */
	public void reinitialize() {
		timelineComponent.getState().setInitListeners(false);
		timelineComponent.initTimeline();
	}
	
	/**
	 * Rebuilds rows, events and spans before pushing them. In memory mode the lists come from the
	 * cache, so handlers reload any list they changed before calling this.
	 */
	public void refreshView() {
		updateTimelineData();
		timelineComponent.updateTimeline();
	}
	
	/**
	 * The index is the row position, which maps into currentBerthList because the rows were built
	 * from that list in the same order. The selected berth is kept for the berth action handlers
	 * that follow.
	 */
	@Subscribe
	public void handleEvent(TimelineYScaleClickEvent event) {
		currentBerthSelected = currentBerthList.get(event.getIndex());
		if(currentBerthSelected != null) {
			view.showDockWalkBerthClickOptionsView(dockwalkData, currentBerthSelected, true, true, loadDataFromMemory);
		}
	}
	
	/**
	 * Reads the reservation id from id2, where getEventFromRezervac stored it, and loads the
	 * entity fresh. Options open only when the reservation has a known vessel; the stored
	 * selection is kept either way.
	 */
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		if(Objects.isNull(event.getEventJSON())) {
			return;
		}
		currentRezervacSelected = getProxy().getEjbProxy().getUtils().findEntity(Rezervac.class, event.getEventJSON().getId2());
		if(Objects.nonNull(currentRezervacSelected) && currentRezervacSelected.isVesselKnown()) {
			view.showDockWalkVesselClickOptionsView(currentRezervacSelected, !loadDataFromMemory);
		}
	}
	
	/**
	 * Writes an OK_NO_CHANGES berth review for the berth chosen by the last row or cell tap. It
	 * needs currentBerthSelected to be set. In memory mode the check cache is reloaded so the row
	 * turns CHECK_OK_COLOR on refresh.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.BerthCheckOkEvent event) {
		getProxy().getEjbProxy().getBerthReview().insertReview(
				getProxy().getMarinaProxy(), currentBerthSelected.getIdPrivez(), NstanjePrivez.Type.OK_NO_CHANGES.getCode(), null);
		if(loadDataFromMemory) {			
			reloadBerthChecks();
		}
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		refreshView();
	}
	
	/**
	 * Pre-fills a new review with only the selected berth's id before showing the form. The save
	 * result comes back as BerthReviewWriteToDBSuccessEvent.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthReviewFormViewEvent event) {
		PreglediPrivez preglediPrivez = new PreglediPrivez();
		preglediPrivez.setIdPrivez(currentBerthSelected.getIdPrivez());
		view.showBerthReviewFormView(preglediPrivez);
	}
	
	/**
	 * Reloads the cached berth checks in memory mode so the saved review changes the row colour.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.BerthReviewWriteToDBSuccessEvent event) {
		if(loadDataFromMemory) {			
			reloadBerthChecks();
		}
		refreshView();
	}
	
	/**
	 * Opens a note form pre-filled with the selected berth's id.
	 */
	@Subscribe
	public void handleEvent(BerthNoteEvents.ShowBerthNoteFormViewEvent event) {
		Privezibelezke priveziBelezke = new Privezibelezke();
		priveziBelezke.setIdPrivez(currentBerthSelected.getIdPrivez());
		view.showBerthNoteFormView(priveziBelezke);
	}
	
	/**
	 * Shows the info view for the berth chosen by the last row or cell tap.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthInfoEvent event) {
		view.showBerthInfoView(currentBerthSelected.getIdPrivez());
	}
	
	/**
	 * Opens the attachment manager filtered by the filter object built below.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentManagerViewEvent event) {
		view.showAttachmentManagerView(getNnprikljFilterData());
	}
	
	/**
	 * Filters connections to the selected berth and marks the query as berth connections.
	 */
	private VNnpriklj getNnprikljFilterData() {
		VNnpriklj nnprikljFilterData = new VNnpriklj();
		nnprikljFilterData.setIdPrivez(currentBerthSelected.getIdPrivez());
		nnprikljFilterData.setBerthConnections(true);
		return nnprikljFilterData;
	}
	
	/**
	 * Pre-fills a file record with the selected berth's id and passes on the file source type from
	 * the event.
	 */
	@Subscribe
	public void handleEvent(BerthFileEvents.ShowBerthFileFormProxyView event) {
		DatotekePrivezov datotekePrivezov = new DatotekePrivezov();
		datotekePrivezov.setIdPrivez(currentBerthSelected.getIdPrivez());
		view.showBerthFileFormProxyView(datotekePrivezov, event.getFileSourceType(), true);
	}
	
	/**
	 * In memory mode the deleted entry is removed from the cached list by id instead of reloading,
	 * so its black span disappears on refresh. Without memory mode the refresh queries the backend
	 * again.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.DeleteBerthMaintenanceEvent event) {
		getEjbProxy().getBerthMaintenance().markBerthMaintenanceAsDeleted(getMarinaProxy(), event.getId());
		if(loadDataFromMemory && Utils.isNotNullOrEmpty(dockwalkData.getBerthMaintenances())) {
			BerthMaintenance berthMaintenanceToDelete = dockwalkData.getBerthMaintenances().stream()
					.filter(bm -> NumberUtils.isEqualTo(bm.getId(), event.getId())).findFirst().orElse(null);
			if(Objects.nonNull(berthMaintenanceToDelete)) {
				dockwalkData.getBerthMaintenances().remove(berthMaintenanceToDelete);
			}
		}
		refreshView();
	}
	
	/**
	 * Forwards both ids from the event to the helper below.
	 */
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		showVesselOwnerInfoViewBasedOnIds(event.getIdPlovila(), event.getIdLastnika());
	}
	
	/**
	 * The vessel id takes precedence. The owner view opens only when there is no vessel id, and
	 * nothing opens when both ids are null.
	 */
	private void showVesselOwnerInfoViewBasedOnIds(Long idPlovila, Long idLastnika) {
		if(Objects.nonNull(idPlovila)) {
			view.showVesselOwnerInfoView(idPlovila);
		} else if(Objects.nonNull(idLastnika)) {
			view.showOwnerInfoView(idLastnika);
		}
	}
	
	/**
	 * Opens the contract return view for the berth chosen by the last row or cell tap.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnStartEvent event) {
		view.showVesselContractReturnProxyView(currentBerthSelected.getIdPrivez());
	}
	
	/**
	 * The success events of the receive, move, temporary exit, final departure and contract return
	 * flows only trigger a refresh. No cache list is reloaded, so in memory mode the timeline
	 * shows the cached data again.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		refreshView();
	}
	
	/**
	 * Passes this presenter's class and a one-element list holding the selected berth id. The
	 * reservation and flag arguments are left null.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		List<Long> selectedIdPrivezList = new ArrayList<>();
		selectedIdPrivezList.add(currentBerthSelected.getIdPrivez());
		view.showVesselReceiveProxyView(getClass(), selectedIdPrivezList, null, null);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		refreshView();
	}
	
	/**
	 * Passes this presenter's class along with a filter for the reservation search.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationManagerViewEvent event) {
		view.showReservationManagerView(getClass(), getRezervacFilterDataForReservationSearch());
	}

	/**
	 * The search window is the database date minus one day to plus one day. It includes confirmed
	 * and unconfirmed reservations and is limited to the current location only when the locations
	 * module setting is on.
	 */
	private VRezervac getRezervacFilterDataForReservationSearch() {
		LocalDate today = getEjbProxy().getUtils().getCurrentDBLocalDate();
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setRdDateFrom(DateUtils.convertLocalDateToDate(today.minusDays(1)));
		rezervacFilterData.setRdDateTo(DateUtils.convertLocalDateToDate(today.plusDays(1)));
		rezervacFilterData.setStatusRezervacList(Arrays.asList(RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode(),
				RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode()));
		rezervacFilterData.setRdIdLocation(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getProxy().getLocationId() : null);
		rezervacFilterData.setReturnSelection(true);
		return rezervacFilterData;
	}
	
	/**
	 * Starts vessel reception on the selected berth for the reservation chosen in the reservation
	 * manager.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationSelectedEvent event) {
		List<Long> selectedIdPrivezList = new ArrayList<>();
		selectedIdPrivezList.add(currentBerthSelected.getIdPrivez());
		view.showVesselReceiveProxyView(getClass(), selectedIdPrivezList, event.getIdRezervac(), true, false);
	}
	
	/**
	 * The berth id is taken from the first reservation in vRezervacList with this vessel, or null
	 * if none. A CheckException from the service is shown as a warning, and then neither the cache
	 * nor the view is refreshed.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselCheckOkEvent event) {
		try {
			VRezervac vRezervac = getVRezervacFromVRezervacListByIdPlovila(currentRezervacSelected.getIdPlovila());
			getProxy().getEjbProxy().getVesselReview().insertCheckCommentFromNstanjeType(getProxy().getMarinaProxy(), currentRezervacSelected.getIdPlovila(),
					NstanjeType.CHECK_OK.getCode(), null, vRezervac == null ? null : vRezervac.getRdIdPrivez());
			if(loadDataFromMemory) {
				reloadBoatChecks();
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			refreshView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Pre-fills a vessel review with the selected reservation's vessel and owner ids.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewFormViewEvent event) {
		Pregledi pregledi = new Pregledi();
		pregledi.setIdPlovila(currentRezervacSelected.getIdPlovila());
		pregledi.setIdLastnika(currentRezervacSelected.getIdLastnika());
		view.showVesselReviewFormView(pregledi);
	}
	
	/**
	 * Reloads the cached vessel checks in memory mode so the saved review changes the event
	 * colour.
	 */
	@Subscribe
	public void handleEvent(VesselReviewEvents.VesselReviewWriteToDBSuccessEvent event) {
		if(loadDataFromMemory) {			
			reloadBoatChecks();
		}
		refreshView();
	}
	
	/**
	 * Opens a note form pre-filled with the selected reservation's vessel id.
	 */
	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteFormViewEvent event) {
		Plovilabelezke plovilaBelezke = new Plovilabelezke();
		plovilaBelezke.setIdplovila(currentRezervacSelected.getIdPlovila());
		view.showVesselNoteFormView(plovilaBelezke);
	}
	
	/**
	 * Uses the same vessel/owner info view as ShowVesselOwnerInfoViewEvent, but always by vessel
	 * id.
	 */
	@Subscribe
	public void handleEvent(MarinaEvents.ShowVesselInfoEvent event) {
		view.showVesselOwnerInfoView(currentRezervacSelected.getIdPlovila());
	}
	
	/**
	 * Requests at most two boat photos, which is enough to choose: more than one opens the file
	 * manager with the same filter, exactly one is shown directly, and none does nothing.
	 */
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselPhotoEvent event) {
		VDatotekePlovil datotekePlovilFilterData = new VDatotekePlovil();
		datotekePlovilFilterData.setId(currentRezervacSelected.getIdPlovila());
		datotekePlovilFilterData.setNntipprilogeType(Nntippriloge.TipPrilogeType.BOAT_PHOTO.getCode());
		List<VDatotekePlovil> vesselFiles = getEjbProxy().getVesselFile().getDatotekePlovilFilterResultList(
				getMarinaProxy(), 0, 2, datotekePlovilFilterData, null);
		if(Utils.isNotNullOrEmpty(vesselFiles)) {
			if(vesselFiles.size() > 1) {
				view.showVesselFilesManagerView(datotekePlovilFilterData);
			} else {
				view.showFileShowView(vesselFiles.get(0).getFileData());
			}
		}
	}
	
	/**
	 * Same two-row probe as the vessel photo handler, applied to the owner's portrait files.
	 */
	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowOwnerPhotoEvent event) {
		VDatotekeKupcev datotekeKupcevFilterData = new VDatotekeKupcev();
		datotekeKupcevFilterData.setIdKupca(currentRezervacSelected.getIdLastnika());
		datotekeKupcevFilterData.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.PORTRET.getCode());
		List<VDatotekeKupcev> ownerFiles = getEjbProxy().getOwnerFile().getDatotekeKupcevFilterResultList(
				getMarinaProxy(), 0, 2, datotekeKupcevFilterData, null);
		if(Utils.isNotNullOrEmpty(ownerFiles)) {
			if(ownerFiles.size() > 1) {
				view.showOwnerFileManagerView(datotekeKupcevFilterData);
			} else {
				view.showFileShowView(ownerFiles.get(0).getFileData());
			}
		}
	}
	
	/**
	 * Filters the attachment details by the selected reservation's vessel and owner.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentDetailManagerViewEvent event) {
		VPriklj prikljFilterData = new VPriklj();
		prikljFilterData.setIdPlovila(currentRezervacSelected.getIdPlovila());
		prikljFilterData.setIdLastnika(currentRezervacSelected.getIdLastnika());
		view.showAttachmentDetailManagerView(prikljFilterData);
	}
	
	/**
	 * Passes both a filter and a pre-filled form record for the selected owner.
	 */
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		view.showOwnerCreditCardManagerView(getKupciCreditCardFilterData(), getKupciCreditCardFormData());
	}
	
	/**
	 * Sets the current location but allows entries without a location.
	 */
	private VKupciCreditCard getKupciCreditCardFilterData() {
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdKupca(currentRezervacSelected.getIdLastnika());
		kupciCreditCardFilterData.setNnlocationId(getProxy().getLocationId());
		kupciCreditCardFilterData.setLocationCanBeEmpty(true);
		return kupciCreditCardFilterData;
	}
	
	/**
	 * Pre-fills a new card record with the owner and vessel of the selected reservation.
	 */
	private KupciCreditCard getKupciCreditCardFormData() {
		KupciCreditCard kupciCreditCard = new KupciCreditCard();
		kupciCreditCard.setIdKupca(currentRezervacSelected.getIdLastnika());
		kupciCreditCard.setIdPlovila(currentRezervacSelected.getIdPlovila());
		return kupciCreditCard;
	}
	
	/**
	 * Reopens the vessel options after the card manager closes, but only when a reservation is
	 * selected and the guest check-in module setting is on.
	 */
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.OwnerCreditCardManagerViewCloseEvent event) {
		if(Objects.nonNull(currentRezervacSelected) && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.GUEST_ARRIVAL_CHECKIN_MODULE, false)) {
			view.showDockWalkVesselClickOptionsView(currentRezervacSelected, !loadDataFromMemory);			
		}
	}
	
	/**
	 * Filters cards by the selected reservation's vessel and owner.
	 */
	@Subscribe
	public void handleEvent(CardEvents.ShowCardManagerViewEvent event) {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdPlovila(currentRezervacSelected.getIdPlovila());
		cardFilterData.setIdLastnika(currentRezervacSelected.getIdLastnika());
		view.showCardManagerView(cardFilterData);
	}
	
	/**
	 * Same reopen rule as for the credit card manager.
	 */
	@Subscribe
	public void handleEvent(CardEvents.CardManagerViewCloseEvent event) {
		if(Objects.nonNull(currentRezervacSelected) && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.GUEST_ARRIVAL_CHECKIN_MODULE, false)) {
			view.showDockWalkVesselClickOptionsView(currentRezervacSelected, !loadDataFromMemory);			
		}
	}
	
	/**
	 * Looks up the first active reservation-agreement questionnaire for the current location.
	 * Without one, a translated warning is shown and no form opens.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationAgreementEvent event) {
		Questionnaire reservationAgreement = getEjbProxy().getQuestionnaire().getFirstActiveQuestionnaireByTypeAndLocation(
				QuestionnaireType.Type.RESERVATION_AGREEMENT, getProxy().getLocationId());
		if(Objects.isNull(reservationAgreement)) {
			view.showWarning(getProxy().getTranslation("NO_QUESTIONNAIRE_FOUND"));
			return;
		}
		showQuestionnaireAnswerFormViewForQuestionnaire(reservationAgreement.getId());
	}
	
	/**
	 * Links the answer to the selected reservation, owner and vessel. The caption is the owner
	 * name, " - ", then the vessel name; a null owner name is written as "null" by String.valueOf,
	 * and a null vessel name becomes empty.
	 */
	private void showQuestionnaireAnswerFormViewForQuestionnaire(Long idQuestionnaire) {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdQuestionnaire(idQuestionnaire);
		questionnaireAnswerMaster.setIdLastnika(currentRezervacSelected.getIdLastnika());
		questionnaireAnswerMaster.setIdPlovila(currentRezervacSelected.getIdPlovila());
		questionnaireAnswerMaster.setIdRezervac(currentRezervacSelected.getId());
		String questionnaireCaption = new StringBuilder(String.valueOf(currentRezervacSelected.getOwnerName()))
				.append(" - ").append(StringUtils.emptyIfNull(currentRezervacSelected.getPlovilo()))
				.toString();
		questionnaireAnswerMaster.setQuestionnaireCaption(questionnaireCaption);
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster);
	}
	
	/**
	 * Loads the questionnaire behind the saved answer. Only a reservation-agreement questionnaire
	 * leads on to the print form; any other type, or a missing questionnaire, ends here.
	 */
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		Questionnaire questionnaire = getEjbProxy().getUtils().findEntity(Questionnaire.class,
				event.getEntity().getIdQuestionnaire());
		if(Objects.isNull(questionnaire)) {
			return;
		}
		if(questionnaire.getQuestionnaireType().isReservationAgreement()) {
			showPrintFormViewForReservationAgreement();
		}
	}
	
	/**
	 * The report filter is the module's filter text with the selected reservation id appended. The
	 * generated report is marked to be saved to the database.
	 */
	private void showPrintFormViewForReservationAgreement() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getCode());
		batchPrint.setReportFilter(new StringBuilder(String.valueOf(PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getFilter()))
				.append(currentRezervacSelected.getId()).toString());
		batchPrint.setId(currentRezervacSelected.getId());
		batchPrint.setIdKupca(currentRezervacSelected.getIdLastnika());
		batchPrint.setSaveReportToDatabase(true);
		view.showBatchPrintFormView(batchPrint);
	}
	
	/**
	 * Opens the agreement print form directly, without the questionnaire step.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationAgreementEvent event) {
		showPrintFormViewForReservationAgreement();
	}
	
	/**
	 * Loads the vessel's file record for the dock walk and passes on the file source type from the
	 * event.
	 */
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent event) {
		DatotekePlovil datotekePlovil = getEjbProxy().getVesselFile().getDatotekePlovilForDockWalk(
				getMarinaProxy(), currentRezervacSelected.getIdPlovila());
		view.showVesselFilesSimpleFormProxyView(datotekePlovil, event.getFileSourceType(), true);
	}
	
	/**
	 * Opens the move view for the selected vessel. The second argument is left null.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveStartEvent event) {
		view.showVesselMoveProxyView(currentRezervacSelected.getIdPlovila(), null);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		refreshView();
	}
	
	/**
	 * Opens the temporary exit view for the selected vessel.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitStartEvent event) {
		view.showVesselTemporaryExitView(currentRezervacSelected.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitSuccessEvent event) {
		refreshView();
	}
	
	/**
	 * Wraps the selected vessel id in a movement parameter object for the departure view.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		PlovilaMovementData departureParam = new PlovilaMovementData();
		departureParam.setIdPlovila(currentRezervacSelected.getIdPlovila());
		view.showVesselFinalDepartureView(departureParam);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		refreshView();
	}
	
	/**
	 * Records presence through the service's daily "opposite state" method, with the berth looked
	 * up the same way as for the check-OK handler. On success the event turns PRESENT_COLOR after
	 * refresh.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselCheckPresentEvent event) {
		try {
			VRezervac vRezervac = getVRezervacFromVRezervacListByIdPlovila(currentRezervacSelected.getIdPlovila());
			getProxy().getEjbProxy().getVesselReview().insertOrUpdateCheckCommentForVesselByOppositeNstanjeOnDailyBasis(getProxy().getMarinaProxy(), currentRezervacSelected.getIdPlovila(),
					NstanjeType.PRESENCE.getCode(), vRezervac == null ? null : vRezervac.getRdIdPrivez());
			if(loadDataFromMemory) {
				reloadBoatChecks();
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			refreshView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Same flow as the presence handler with the absence state. A vessel whose checks include
	 * absence falls back to its base colour, unless a presence check or a daily event overrides
	 * it.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselCheckAbsentEvent event) {
		try {
			VRezervac vRezervac = getVRezervacFromVRezervacListByIdPlovila(currentRezervacSelected.getIdPlovila());
			getProxy().getEjbProxy().getVesselReview().insertOrUpdateCheckCommentForVesselByOppositeNstanjeOnDailyBasis(getProxy().getMarinaProxy(), currentRezervacSelected.getIdPlovila(),
					NstanjeType.ABSENCE.getCode(), vRezervac == null ? null : vRezervac.getRdIdPrivez());
			if(loadDataFromMemory) {
				reloadBoatChecks();
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			refreshView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Returns the first reservation for the vessel or null. vRezervacList is the list from the
	 * last rebuild, so it reflects the cache and not a fresh query.
	 */
	private VRezervac getVRezervacFromVRezervacListByIdPlovila(Long idPlovila) {
		for(VRezervac vRezervac : vRezervacList) {
			if(NumberUtils.isEqualTo(vRezervac.getIdPlovila(), idPlovila)) {
				return vRezervac;
			}
		}
		return null;
	}
	
	/**
	 * Used by the cell tap to tell empty berths from occupied ones. The first match wins.
	 */
	private VRezervac getVRezervacFromVRezervacListByRdIdPrivez(Long rdIdPrivez) {
		for(VRezervac vRezervac : vRezervacList) {
			if(NumberUtils.isEqualTo(vRezervac.getRdIdPrivez(), rdIdPrivez)) {
				return vRezervac;
			}
		}
		return null;
	}
	
	/**
	 * A tap on an empty cell opens berth options only when the berth has no reservation in
	 * vRezervacList; a tap on an occupied berth's cell does nothing here. The selected berth is
	 * stored either way.
	 */
	@Subscribe
	public void handleEvent(TimelineCellClickEvent event) {
		currentBerthSelected = currentBerthList.get(event.getyIndex());
		if(currentBerthSelected != null && getVRezervacFromVRezervacListByRdIdPrivez(currentBerthSelected.getIdPrivez()) == null) {
			view.showDockWalkBerthClickOptionsView(dockwalkData, currentBerthSelected, false, true, loadDataFromMemory);
		}
	}
	
	/**
	 * Builds payment data for a REGISTER-type booking and opens the invoice service view with this
	 * presenter's class as the source.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceServiceViewEvent event) {
		PaymentData paymentData = getPaymentDataForInvoiceByPostOrRegisterInvoice(Nknjizba.NknjizbaType.REGISTER);
		view.showInvoiceServiceView(getClass(), paymentData);
	}
	
	/**
	 * Delegates to the balance service, which fills the payment data from the parameters built
	 * below.
	 */
	private PaymentData getPaymentDataForInvoiceByPostOrRegisterInvoice(Nknjizba.NknjizbaType recordType) {
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(
				getMarinaProxy(), recordType, getPaymentParamDataForInvoice());
	}
	
	/**
	 * Limits the data to the selected owner and vessel and asks for service detail lines to be
	 * included.
	 */
	private PaymentData getPaymentParamDataForInvoice() {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(currentRezervacSelected.getIdLastnika());
		paramData.setIdPlovila(currentRezervacSelected.getIdPlovila());
		paramData.setAddServiceToBeInvoicedDataDetails(true);
		return paramData;
	}
	
	/**
	 * Records a daily exit/return for the selected vessel. In memory mode the cached events are
	 * reloaded so the vessel's event takes the daily exit/return colour on refresh.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.DailyExitReturnEvent event) {
		getEjbProxy().getDogodki().insertDailyExitReturnEvent(getMarinaProxy(), currentRezervacSelected.getIdPlovila());
		if(loadDataFromMemory) {			
			reloadDailyExitReturnEvents();
		}
		refreshView();
	}
	
	/**
	 * Deactivates every daily exit/return event of the selected vessel. After the reload the
	 * colour falls back to the check-based rules.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.CancelDailyExitReturnEvent event) {
		getEjbProxy().getDogodki().deactivateAllExitReturnDailyEvents(getMarinaProxy(), currentRezervacSelected.getIdPlovila());
		if(loadDataFromMemory) {			
			reloadDailyExitReturnEvents();
		}
		refreshView();
	}
	
	/**
	 * Nothing is sent for a blank number. Otherwise only the first part of the number string, as
	 * split by the StringUtils helper, is dialled.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CallOwnerByGSMEvent event) {
		if(StringUtils.isNotBlank(event.getNumber())) {
			sendCallTelephoneNumberRequestForMobile(StringUtils.splitStringByColorOrSemiColonAndReturnFirstString(event.getNumber()));
		}
	}
	
	/**
	 * The request is serialised to JSON with a default Gson instance and handed to the view for
	 * the mobile side.
	 */
	private void sendCallTelephoneNumberRequestForMobile(String telephoneNumber) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.CALL_TELEPHONE_NUMBER);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		requestData.setParameters(paramList);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
	
	/**
	 * Unlike the call handler, the full number string is passed unsplit, and the message is left
	 * null.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.PrepareSmsForOwnerByGSMEvent event) {
		if(StringUtils.isNotBlank(event.getNumber())) {
			sendPrepareSmsRequestRequestForMobile(event.getNumber(), null);
		}
	}
	
	/**
	 * A default Gson instance does not serialise null fields, so a null message leaves the value
	 * out of the textContent parameter in the JSON.
	 */
	private void sendPrepareSmsRequestRequestForMobile(String telephoneNumber, String message) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.PREPARE_SMS_MESSAGE);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		paramList.add(new MobileParamData("textContent", message));
		requestData.setParameters(paramList);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
	
	/**
	 * Note and vessel saves only trigger a refresh. In memory mode this shows the cached notes and
	 * vessel data again.
	 */
	@Subscribe
	public void handleEvent(VesselNoteEvents.VesselNoteWriteToDBSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		refreshView();
	}

	/**
	 * Exposes the rows of the last rebuild, in the same order as the timeline's y axis.
	 */
	public List<Nnprivez> getCurrentBerthList() {
		return currentBerthList;
	}
	
}

/*
 * Builds and drives a crane planning timeline: it loads crane announcements (VNajave), crane
 * maintenance tasks and holidays, turns them into EventJSON entries and pushes them, with
 * scheduler and timeline settings, into a TimelineComponentJS. The constructor replaces null
 * filter or parameter objects with empty ones, loads holidays once and calls init, which creates
 * the filter form, then the timeline component, then the first data load. Event-bus handlers react
 * to navigation, drag, click, poll and export events from the timeline and the filter form. Most
 * of them mutate the shared najaveFilterData and then call refreshView, which re-queries the data
 * and redraws the timeline. The filter form presenter must exist before the scheduler
 * configuration is built.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.js.timeline.EventJSON;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.SchedulerConfig;
import si.galsavo.mmweb.js.timeline.TimelineButtonBackClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineButtonForwardClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.js.timeline.TimelineConfig;
import si.galsavo.mmweb.js.timeline.TimelineEmptyDoubleClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventAddedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventChangedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventMouseHoldEvent;
import si.galsavo.mmweb.js.timeline.TimelineExportConfigConfirmEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.TimelineMode;
import si.galsavo.mmweb.js.timeline.TimelineOnViewChangeEvent;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.rezervac.ReservationFormPresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;
import si.galsavo.webcommon.events.base.PollEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;

public class CranePlanningPresenter extends BasePresenter {

	/**
	 * Every event built by this presenter is given this same idY value, whatever its source.
	 */
	private static final Long CRANE_ID = 1L;
	
	private CranePlanningView view;
	
	/**
	 * Shared, mutable filter and timeline state (mode, timeline date, date-from, planner types,
	 * location, crane code). It is read by almost every method and changed by the navigation
	 * handlers before each refresh.
	 */
	private VNajave najaveFilterData;
	/**
	 * Values handed in by the caller: an existing announcement id to open, or defaults (vessel,
	 * owner, dates, crane, service) that take precedence when a new announcement is prefilled.
	 */
	private VNajave najaveParamData;
	
	private TimelineComponentJS timelineComponent;
	
	/**
	 * Reloaded on every updateTimelineData call and then converted to events; recurring entries in
	 * it have their dates shifted while events are generated.
	 */
	private List<VNajave> currentCraneList;
	private List<VMaintenanceTask> craneMaintenanceTasks;
	/**
	 * Loaded once in the constructor; refreshView does not reload it.
	 */
	private List<Nholiday> holidays;
	
	/**
	 * Last empty-cell double-click, kept so the create-options callbacks can later rebuild the
	 * form from the clicked time.
	 */
	private Object callerEvent;
	
	private CraneFilterFormPresenter craneFilterFormPresenter;
	
	
	public CranePlanningPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CranePlanningView view,
			VNajave najaveFilterData, VNajave najaveParamData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Null arguments become empty objects, so later getter calls on them never hit a null
		// reference.
		this.najaveFilterData = Objects.nonNull(najaveFilterData) ? najaveFilterData : new VNajave();
		this.najaveParamData = Objects.nonNull(najaveParamData) ? najaveParamData : new VNajave();
		this.holidays = getEjbProxy().getSifranti().getAllActiveEntries(Nholiday.class, "active", YesNoKey.YES.engVal());
		// Runs last, because init and the methods it calls read the fields set above.
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		
		// Runs before the filter form receives najaveFilterData and before the first query, so
		// both see these flags.
		setDefaultValuesToFilterData();
		
		// Must come before getSchedulerConfiguration: when no planner types are selected, the
		// time-step and operating-hour lookups read planner type codes from this presenter.
		craneFilterFormPresenter = view.addCraneFilterFormView(getProxy(), najaveFilterData);
		
		// The component has to exist before updateTimelineData, which writes the timeline config
		// and event list into its state.
		timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		updateTimelineData();
		
		view.addTimelineView(timelineComponent);
		
		// Auto-refresh starts only for a marina master on the PC version with a refresh interval
		// set; the PollEvent handler re-schedules each further poll.
		if(getProxy().isMarinaMaster() && getProxy().isPcVersion() 
				&& Objects.nonNull(getProxy().getNuser().getCranePlannerRefreshInterval())) {
			view.sendEventWithDelay(new PollEvent(), getProxy().getNuser().getCranePlannerRefreshIntervalInMillis());
		}
	}

	private String getViewCaption() {
		return getProxy().getTranslation("CRANE_PLANNING");
	}
	
	private void setDefaultValuesToFilterData() {
		// Only fills in showCompleted when the caller left it null; an explicit false is kept.
		if(Objects.isNull(najaveParamData.getShowCompleted())) {
			najaveParamData.setShowCompleted(true);
		}
		// These flags make the query fill the custom name (used as event text) and the owner
		// balance; the crane manager view turns them off on its own copy.
		najaveFilterData.setAssignCustomName(true);
		najaveFilterData.setAssignOwnerBalance(true);
	}
	
	private void updateTimelineData() {
		// Both lists are re-queried on every call, and the timeline config is rebuilt too, because
		// navigation may have changed the mode or start date.
		currentCraneList = getEjbProxy().getNajave().getVNajaveFilterResultList(getMarinaProxy(), -1, -1, najaveFilterData, null);
		craneMaintenanceTasks = getEjbProxy().getMaintenance().
				getMaintenanceTaskFilterResultList(getMarinaProxy(), -1, -1, getMaintenanceTaskFilterDataForCranes(), null);
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		timelineComponent.getState().setEventJSONList(getEvents());
	}
	
	/**
	 * Maintenance tasks follow the crane filter's location, crane code and date-from; a null
	 * date-from stays null, otherwise it becomes midnight of that day. Only active tasks with a
	 * lift code are requested.
	 */
	private VMaintenanceTask getMaintenanceTaskFilterDataForCranes() {
		VMaintenanceTask filterData = new VMaintenanceTask();
		filterData.setNnlocationId(najaveFilterData.getNnlocationId());
		filterData.setAssetLiftCodePresent(true);
		filterData.setAssetLiftCode(najaveFilterData.getSifraDvigala());
		filterData.setDateFromFilter(Objects.nonNull(najaveFilterData.getDateFromFilter()) 
				? najaveFilterData.getDateFromFilter().atStartOfDay() : null);
		filterData.setActiveStatus(true);
		return filterData;
	}
	
	private SchedulerConfig getSchedulerConfiguration() {
		// Drag-create, move and resize are enabled only when all three hold: PC version, marina
		// master and the CRANE_PLANNING_EDIT right; otherwise events can't be changed by dragging.
		boolean cranePlanningRight = getProxy().doesUserHaveRight(RightsPravica.CRANE_PLANNING_EDIT);
		
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		
		// Non-PC clients get touch support, with swipe and touch tips turned off.
		if(!getProxy().isPcVersion()) {
			schedulerConfig.setTouchSupportEnabled(Boolean.TRUE);
			schedulerConfig.setTouchSwipeEnabled(Boolean.FALSE);
			schedulerConfig.setTouchTipsEnabled(Boolean.FALSE);
		}
		
		schedulerConfig.setSelect(Boolean.FALSE);
		schedulerConfig.setDragCreate(getProxy().isPcVersion() && getProxy().isMarinaMaster() && cranePlanningRight);
		schedulerConfig.setDragMove(getProxy().isPcVersion() && getProxy().isMarinaMaster() && cranePlanningRight);
		schedulerConfig.setDragResize(getProxy().isPcVersion() && getProxy().isMarinaMaster() && cranePlanningRight);
		schedulerConfig.setDoubleClickCreate(Boolean.FALSE);
		
		schedulerConfig.setMarkNow(Boolean.FALSE);
		schedulerConfig.setDisplayMarkedTimespans(Boolean.FALSE);
		
		schedulerConfig.setTooltipShowEnabled(Boolean.TRUE);
		schedulerConfig.setTimeBeforeTooltipShow(700);
		
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(false));
		// The grid step comes from the planner types in use, so hours are split into slots of that
		// many minutes.
		schedulerConfig.setTimeStep(getTimeUnitMinutes());
		schedulerConfig.setSplitHoursByTimeStep(Boolean.TRUE);
		
		// First and last visible hours are set only when a value is found; otherwise the scheduler
		// keeps its own bounds.
		Integer craneOperatingHourFrom = getCraneOperatingHourFrom();
		if(craneOperatingHourFrom != null) {
			schedulerConfig.setFirstHour(craneOperatingHourFrom);
		}

		Integer craneOperatingHourTo = getCraneOperatingHourTo();
		if(craneOperatingHourTo != null) {
			schedulerConfig.setLastHour(craneOperatingHourTo);
		}
		return schedulerConfig;
	}
	
	/**
	 * Lookup order: planner types selected in the filter, else every crane planner type code known
	 * to the filter form, else the minutes of Najave.TimeUnit.HOUR. With nothing selected and no
	 * codes, the hour fallback is used.
	 */
	private Integer getTimeUnitMinutes() {
		if(Utils.isNotNullOrEmpty(najaveFilterData.getPlannerTypes())) {
			return getEjbProxy().getNajave().getSmallestTimeUnitMinutesForPlannerTypes(new ArrayList<>(najaveFilterData.getPlannerTypes()));
		} else if(Utils.isNotNullOrEmpty(craneFilterFormPresenter.getCranePlannerTypeCodes())) {
			return getEjbProxy().getNajave().getSmallestTimeUnitMinutesForPlannerTypes(craneFilterFormPresenter.getCranePlannerTypeCodes());
		}
		return Najave.TimeUnit.HOUR.getMinutes();
	}
	
	/**
	 * Same lookup order as getTimeUnitMinutes; returns null when neither the filter nor the form
	 * supplies planner types.
	 */
	private Integer getCraneOperatingHourFrom() {
		if(Utils.isNotNullOrEmpty(najaveFilterData.getPlannerTypes())) {
			return getEjbProxy().getNajave().getEarliestCraneOperatingHourFromForPlannerTypes(new ArrayList<>(najaveFilterData.getPlannerTypes()));
		} else if(Utils.isNotNullOrEmpty(craneFilterFormPresenter.getCranePlannerTypeCodes())) {
			return getEjbProxy().getNajave().getEarliestCraneOperatingHourFromForPlannerTypes(craneFilterFormPresenter.getCranePlannerTypeCodes());
		}
		return null;
	}
	
	/**
	 * Mirror of getCraneOperatingHourFrom for the latest closing hour, with the same null result
	 * when no planner types are available.
	 */
	private Integer getCraneOperatingHourTo() {
		if(Utils.isNotNullOrEmpty(najaveFilterData.getPlannerTypes())) {
			return getEjbProxy().getNajave().getLatestCraneOperatingHourToForPlannerTypes(new ArrayList<>(najaveFilterData.getPlannerTypes()));
		} else if(Utils.isNotNullOrEmpty(craneFilterFormPresenter.getCranePlannerTypeCodes())) {
			return getEjbProxy().getNajave().getLatestCraneOperatingHourToForPlannerTypes(craneFilterFormPresenter.getCranePlannerTypeCodes());
		}
		return null;
	}
	
	/**
	 * The x axis is one day per step; the timeline date filter must be non-null here, or
	 * getDayOfMonth throws.
	 */
	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setRoundPosition(Boolean.TRUE);
		timelineConfig.setDy(1);
		timelineConfig.setSectionAutoheight(Boolean.FALSE);
		
		LocalDate startDate = najaveFilterData.getTimelineDateFilter();
		timelineConfig.setStartDay(startDate.getDayOfMonth());
		// Month is passed zero-based: March (getMonthValue 3) is sent as 2.
		timelineConfig.setStartMonth(startDate.getMonthValue() - 1);
		timelineConfig.setStartYear(startDate.getYear());
		
		timelineConfig.setCurrentView(najaveFilterData.getTimelineMode());
		
		return timelineConfig;
	}
	
	/**
	 * Events are added in this order: announcements, maintenance tasks, holidays, then non-working
	 * blocks. One counter numbers them all, so ids are unique within the list. Example: two single
	 * announcements get 0 and 1, a recurring one spanning three days gets 2, 3 and 4, and the
	 * first maintenance task gets 5.
	 */
	private List<EventJSON> getEvents() {
		List<EventJSON> events = new LinkedList<>();

		long id = 0L;
		for(VNajave crane : currentCraneList) {
			if(shouldCraneEventBeAddedToTimeline(crane)) {
				// An announcement with an end date (datumKonca) repeats daily and yields one event
				// per day; otherwise it yields a single event.
				if(Objects.nonNull(crane.getDatumKonca())) {
					List<EventJSON> recurringEvents = getEventsFromRecurringCrane(id, crane);
					events.addAll(recurringEvents);
					// Skips past the ids used by the occurrences so that the next event does not
					// reuse one.
					id += recurringEvents.size();
				}else {
					events.add(getEventFromCrane(id++, crane));
				}
			}
		}
		
		for(VMaintenanceTask craneMaintenanceTask : craneMaintenanceTasks) {
			events.add(getEventFromCraneMaintenanceTask(id++, craneMaintenanceTask));
		}
		
		for(Nholiday holiday : holidays) {
			if(holiday.isDateValid()) {
				events.add(getEventFromHoliday(id++, holiday));
			}
		}
		
		// Non-working blocks appear only when the marina setting CRANE_SHOW_NON_WORK_TIMES is on,
		// and they are numbered after all other events.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_SHOW_NON_WORK_TIMES)) {
			events.addAll(getEventsFromNonWorkingHours(id));
		}
		
		return events;
	}

	/**
	 * Keeps an announcement that has either a date (datum) or both a start and an end time; one
	 * with no date and only one of the two times is left off the timeline.
	 */
	private boolean shouldCraneEventBeAddedToTimeline(VNajave crane) {
		if(!Objects.nonNull(crane.getDatum()) && (!Objects.nonNull(crane.getDatumOd()) || !Objects.nonNull(crane.getDatumDo()))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Emits one event per day from the start date through datumKonca inclusive. Each day the
	 * crane's own dates are moved forward by one day, so the next getEventFromCrane call reads
	 * that day's times. Example: a 08:00–10:00 slot with datumKonca two days later gives three
	 * 08:00–10:00 events on consecutive days. The crane object is left with the shifted dates
	 * until the next reload.
	 */
	private List<EventJSON> getEventsFromRecurringCrane(long id, VNajave crane) {
		// Starts from the date part of datumOd when it is set, otherwise from datum.
		LocalDate dateFrom = Objects.nonNull(crane.getDatumOd()) ? crane.getDatumOd().toLocalDate() : crane.getDatum();
		
		List<EventJSON> events = new LinkedList<>();
		
		for(LocalDate date = dateFrom; DateUtils.isLocalDateBeforeOrEqualToAnotherLocalDate(date, crane.getDatumKonca());
				date = date.plusDays(1)) {
			events.add(getEventFromCrane(id++, crane));
			
			// Start and end move together, and only when both are set; datum is shifted on its own
			// so all-day entries advance too.
			if(Objects.nonNull(crane.getDatumOd()) && Objects.nonNull(crane.getDatumDo())) {
				crane.setDatumOd(crane.getDatumOd().plusDays(1));
				crane.setDatumDo(crane.getDatumDo().plusDays(1));
			}
			if(Objects.nonNull(crane.getDatum())) {
				crane.setDatum(crane.getDatum().plusDays(1));
			}
		}
		
		return events;
	}
	
	/**
	 * id2 carries the announcement id, which the click and change handlers use to load the entity;
	 * id3 and id4 carry the vessel and owner ids. Announcement events are the only draggable ones
	 * built here.
	 */
	private EventJSON getEventFromCrane(long id, VNajave crane) {
		EventJSON event = new EventJSON();
		
		event.setId(id);
		event.setId2(crane.getIdNajave());
		event.setId3(crane.getIdPlovila());
		event.setId4(crane.getIdLastnika());
		event.setIdY(CRANE_ID);
		
		event.setDraggable(true);
		
		// The custom name is available because assignCustomName is set on the filter before
		// querying.
		event.setText(crane.getCustomName());
		
		LocalDateTime startDate = getCraneEventStartDate(crane);
		LocalDateTime endDate = getCraneEventEndDate(crane);
		
		// Every event in this class uses this month/day/year 24-hour pattern for its start and end
		// strings.
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(startDate, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(endDate, "MM/dd/yyyy HH:mm"));
		
		setColorsToEventFromCrane(event, crane);
		
		return event;
	}
	
	/**
	 * A timed event uses datumOd when both times are set; otherwise it starts at midnight of
	 * datum, and the result is null when datum is null too.
	 */
	private LocalDateTime getCraneEventStartDate(VNajave crane) {
		if(Objects.nonNull(crane.getDatumOd()) && Objects.nonNull(crane.getDatumDo())) {
			return crane.getDatumOd();
		}else {
			return Objects.nonNull(crane.getDatum()) ? crane.getDatum().atStartOfDay() : null;
		}
	}
	
	/**
	 * An all-day entry ends at midnight of the following day, so one date covers a full day; a
	 * timed entry ends at datumDo.
	 */
	private LocalDateTime getCraneEventEndDate(VNajave crane) {
		if(Objects.nonNull(crane.getDatumOd()) && Objects.nonNull(crane.getDatumDo())) {
			return crane.getDatumDo();
		}else {
			return Objects.nonNull(crane.getDatum()) ? crane.getDatum().plusDays(1L).atStartOfDay() : null;
		}
	}
	
	/**
	 * Colors come from the announcement's color data; each color is applied only when its CSV
	 * string is non-blank, and the first three array entries become the red, green and blue parts
	 * of an rgb() string.
	 */
	private void setColorsToEventFromCrane(EventJSON event, VNajave crane) {
		ColorRGBData colorData = getEjbProxy().getNajave().getColorDataForCrane(getMarinaProxy(), crane);
		
		if(StringUtils.isNotBlank(colorData.getBackgroundColorCSV())) {
			String[] backgroundColor = colorData.getBackgroundColorRGBInStringArray();
			event.setColor(new StringBuilder("rgb(").append(backgroundColor[0]).append(",").append(backgroundColor[1]).append(",").append(backgroundColor[2]).append(")").toString());
		}
		
		if(StringUtils.isNotBlank(colorData.getForegroundColorCSV())) {
			String[] foregroundColor = colorData.getForegroundColorRGBInStringArray();
			event.setTextColor(new StringBuilder("rgb(").append(foregroundColor[0]).append(",").append(foregroundColor[1]).append(",").append(foregroundColor[2]).append(")").toString());
		}
	}
	
	/**
	 * Maintenance events have no id2, so clicks and drags on them are ignored; they are fixed,
	 * gray and labeled with the translated maintenance word, a dash and the lift description.
	 */
	private EventJSON getEventFromCraneMaintenanceTask(Long id, VMaintenanceTask craneMaintenanceTask) {
		EventJSON event = new EventJSON();
		
		event.setId(id);
		event.setIdY(CRANE_ID);
		
		event.setDraggable(false);
		
		event.setText(new StringBuilder(String.valueOf(getProxy().getTranslation("MAINTENANCE_NS")))
				.append(" - ").append(craneMaintenanceTask.getAssetLiftDescription()).toString());
		
		event.setColor("rgb(148, 148, 148)");
		
		LocalDateTime startDate = craneMaintenanceTask.getDateFrom();
		LocalDateTime endDate = craneMaintenanceTask.getDateTo();
		
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(startDate, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(endDate, "MM/dd/yyyy HH:mm"));
		
		return event;
	}
	
	/**
	 * The holiday's date is resolved against the current timeline date, and the event spans that
	 * whole day; because the pattern drops seconds, the end shows as 23:59.
	 */
	private EventJSON getEventFromHoliday(Long id, Nholiday holiday) {
		EventJSON event = new EventJSON();
		
		event.setId(id);
		event.setIdY(CRANE_ID);
		
		event.setDraggable(false);
		
		event.setText(holiday.getDescription());
		
		event.setColor("rgb(61, 112, 221)");
		
		LocalDate date = holiday.getFinalDate(najaveFilterData.getTimelineDateFilter());
		LocalDateTime startDate = date.atTime(0, 0, 0);
		LocalDateTime endDate = date.atTime(23, 59 ,59);
		
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(startDate, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(endDate, "MM/dd/yyyy HH:mm"));
		
		return event;
	}
	
	/**
	 * Returns no blocks in month mode, when no single planner type is resolved, or when either
	 * date bound or either time string is missing. Otherwise it adds one block per day, numbered
	 * from lastId upward.
	 */
	private List<EventJSON> getEventsFromNonWorkingHours(Long lastId) {
		List<EventJSON> events = new LinkedList<>();
		
		if(TimelineMode.fromCode(najaveFilterData.getTimelineMode()).isMonth() || Objects.isNull(najaveFilterData.getSingleTypeFromPlannerTypes())) {
			return events;
		}
		
		// The end of the range comes from date-from plus one period of the current mode.
		LocalDate dateFrom = najaveFilterData.getDateFromFilter();
		LocalDate dateTo = getDateToFilterFromDateFrom();
		String nonWorkingTimeFromStr = getEjbProxy().getNajave().getCraneNonWorkTimeFrom(najaveFilterData.getSingleTypeFromPlannerTypes());
		String nonWorkingTimeToStr = getEjbProxy().getNajave().getCraneNonWorkTimeTo(najaveFilterData.getSingleTypeFromPlannerTypes());
		
		if(Objects.isNull(dateFrom) || Objects.isNull(dateTo) || StringUtils.isBlank(nonWorkingTimeFromStr) || StringUtils.isBlank(nonWorkingTimeToStr)) {
			return events;
		}
		
		// The loop includes dateTo, so DAY mode (dateTo is date-from plus one day) yields two
		// blocks and WEEK mode yields eight.
		for(LocalDate date = dateFrom; DateUtils.isLocalDateBeforeOrEqualToAnotherLocalDate(date, dateTo); date = date.plusDays(1)) {
			// Both time strings are combined with the same calendar date, so each block lies
			// within one day.
			LocalDateTime nonWorkingTimeFrom = DateUtils.getLocalDateTimeFromDateAnd24HourTimeString(date, nonWorkingTimeFromStr);
			LocalDateTime nonWorkingTimeTo = DateUtils.getLocalDateTimeFromDateAnd24HourTimeString(date, nonWorkingTimeToStr);
			
			events.add(getEventFromNonWorkingHours(lastId++, nonWorkingTimeFrom, nonWorkingTimeTo));
		}
		
		return events;
	}
	
	/**
	 * Returns date-from plus one day, week or month for DAY, WEEK or MONTH, date-from itself for
	 * any other mode, and null when date-from is not set.
	 */
	private LocalDate getDateToFilterFromDateFrom() {
		if(Objects.isNull(najaveFilterData.getDateFromFilter())) {
			return null;
		}
		
		TimelineMode timelineMode = TimelineMode.fromCode(najaveFilterData.getTimelineMode());
		switch (timelineMode) {
			case DAY: return najaveFilterData.getDateFromFilter().plusDays(1L);
			case WEEK: return najaveFilterData.getDateFromFilter().plusWeeks(1L);
			case MONTH: return najaveFilterData.getDateFromFilter().plusMonths(1L);
			default: return najaveFilterData.getDateFromFilter();
		}
	}
	
	private EventJSON getEventFromNonWorkingHours(Long id, LocalDateTime nonWorkingTimeFrom, LocalDateTime nonWorkingTimeTo) {
		EventJSON event = new EventJSON();
		
		event.setId(id);
		event.setIdY(CRANE_ID);
		
		event.setDraggable(false);
		
		event.setText(getProxy().getTranslation("NON_WORK_TIME"));
		
		event.setColor("rgb(61, 112, 221)");
		
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(nonWorkingTimeFrom, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(nonWorkingTimeTo, "MM/dd/yyyy HH:mm"));
		
		return event;
	}
	
	/**
	 * Opens the announcement form for the entry described by najaveParamData.
	 */
	public void showCraneFormView() {
		view.showCraneFormView(getNajaveFromParamData(), false, false);
	}
	
	/**
	 * A set announcement id in the parameter data loads that entity; otherwise a new announcement
	 * is prefilled with no dates from the timeline, so only parameter dates apply.
	 */
	private Najave getNajaveFromParamData() {
		if(Objects.nonNull(najaveParamData.getIdNajave())) {
			return getEjbProxy().getUtils().findEntity(Najave.class, najaveParamData.getIdNajave());
		}else {
			return getNajaveForInsert(null, null, null);
		}
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	/**
	 * The shortcut stores the current filters as parameters, so opening it later restores this
	 * view with the same filtering.
	 */
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.CRANE_PLANNING_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().addAll(getUserShortcutParametersFromFilters());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * Only non-empty filter values become DATA parameters, each keyed by its filter field name;
	 * blank fields are left out entirely.
	 */
	private List<UserShortcutParam> getUserShortcutParametersFromFilters() {
		List<UserShortcutParam> userShortcutParams = new ArrayList<>();
		
		if(Utils.isNotNullOrEmpty(najaveFilterData.getPlannerTypes())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "vrstaNajave", najaveFilterData.getPlannerTypesInString()));
		}
		if(StringUtils.isNotBlank(najaveFilterData.getSifraDvigala())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "sifraDvigala", najaveFilterData.getSifraDvigala()));
		}
		if(StringUtils.isNotBlank(najaveFilterData.getLiftOperator())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "liftOperator", najaveFilterData.getLiftOperator()));
		}
		if(StringUtils.isNotBlank(najaveFilterData.getSifraStoritve())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "sifraStoritve", najaveFilterData.getSifraStoritve()));
		}
		if(StringUtils.isNotBlank(najaveFilterData.getImePlovila())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "imePlovila", najaveFilterData.getImePlovila()));
		}
		if(StringUtils.isNotBlank(najaveFilterData.getLastnik())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "lastnik", najaveFilterData.getLastnik()));
		}
		
		return userShortcutParams;
	}
	
	/**
	 * Closes this view and opens a new planning view with the same filter and parameter objects.
	 */
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCranePlanningViewEvent event) {
		view.closeView();
		view.showCranePlanningView(najaveFilterData, najaveParamData);
	}
	
	@Subscribe
	public void handleEvent(RefreshViewEvent event) {
		refreshView();
	}
	
	/**
	 * Re-queries the data into the component state, then tells the component to redraw; calling
	 * updateTimeline alone would redraw stale data.
	 */
	private void refreshView() {
		updateTimelineData();
		timelineComponent.updateTimeline();
	}
	
	/**
	 * Polling re-arms itself only while the view is attached, so a detached view stops the chain
	 * after one extra event.
	 */
	@Subscribe
	public void handleEvent(PollEvent event) {
		if(view.isViewAttached()) {
			refreshView();
			view.sendEventWithDelay(new PollEvent(), getProxy().getNuser().getCranePlannerRefreshIntervalInMillis());	
		}
	}
	
	/**
	 * Acts only when the mode really changes; date-from is recomputed by the filter form from its
	 * timeline date before the data is reloaded.
	 */
	@Subscribe
	public void handleEvent(TimelineOnViewChangeEvent event) {
		if(!StringUtils.areTrimmedStrEql(najaveFilterData.getTimelineMode(), event.getMode())) {
			najaveFilterData.setTimelineMode(event.getMode());
			najaveFilterData.setDateFromFilter(craneFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
			refreshView();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		// An invalid filter form blocks navigation and the timeline is left unchanged.
		if(!craneFilterFormPresenter.isCraneFilterInputValid()) {
			return;
		}
		
		// The form's date field is moved first, then date-from is derived from it, and only then
		// is the data reloaded.
		craneFilterFormPresenter.getView().setTimelineDateFilterFieldValue(getNewTimelineDateOnBackButtonClick());
		najaveFilterData.setDateFromFilter(craneFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
		refreshView();
	}
	
	/**
	 * Steps back one period of the current mode, for example seven days in WEEK mode; any other
	 * mode keeps the date.
	 */
	private LocalDate getNewTimelineDateOnBackButtonClick() {
		TimelineMode timelineMode = TimelineMode.fromCode(najaveFilterData.getTimelineMode());
		switch (timelineMode) {
			case DAY: return najaveFilterData.getTimelineDateFilter().minusDays(1L);
			case WEEK: return najaveFilterData.getTimelineDateFilter().minusWeeks(1L);
			case MONTH: return najaveFilterData.getTimelineDateFilter().minusMonths(1L);
			default: return najaveFilterData.getTimelineDateFilter();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		if(!craneFilterFormPresenter.isCraneFilterInputValid()) {
			return;
		}
		
		craneFilterFormPresenter.getView().setTimelineDateFilterFieldValue(getNewTimelineDateOnForwardButtonClick());
		najaveFilterData.setDateFromFilter(craneFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
		refreshView();
	}
	
	/**
	 * Steps forward one period of the current mode, as the back-button variant does in reverse.
	 */
	private LocalDate getNewTimelineDateOnForwardButtonClick() {
		TimelineMode timelineMode = TimelineMode.fromCode(najaveFilterData.getTimelineMode());
		switch (timelineMode) {
			case DAY: return najaveFilterData.getTimelineDateFilter().plusDays(1L);
			case WEEK: return najaveFilterData.getTimelineDateFilter().plusWeeks(1L);
			case MONTH: return najaveFilterData.getTimelineDateFilter().plusMonths(1L);
			default: return najaveFilterData.getTimelineDateFilter();
		}
	}
	
	/**
	 * A long press shows the event's text as a notification.
	 */
	@Subscribe
	public void handleEvent(TimelineEventMouseHoldEvent event) {
		view.showNotification(event.getEventJSON().getText());
	}
	
	/**
	 * For a drag-created event: when the mandatory filters are missing, the view is refreshed so
	 * the drawn event disappears. In day and week modes the dragged start and end times are used;
	 * in month mode only the start date is passed on.
	 */
	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		if(!checkMandatoryFieldsForNewEntryAndReturnIfSelected()) {
			refreshView();
			return;
		}
		
		LocalDate date = event.getEventJSON().getStartLocalDate();
		LocalDateTime dateFrom = null;
		LocalDateTime dateTo = null;
		
		TimelineMode timelineMode = TimelineMode.fromCode(najaveFilterData.getTimelineMode());
		if(timelineMode.isDay() || timelineMode.isWeek()) {
			dateFrom = event.getEventJSON().getStartLocalDateTime();
			dateTo = event.getEventJSON().getEndLocalDateTime();
		}

		view.showCraneFormView(getNajaveForInsert(date, dateFrom, dateTo), false, false);
	}
	
	/**
	 * A new entry needs exactly one planner type and, when the marina locations module is on, a
	 * location. Each failure shows its own warning and returns false.
	 */
	private boolean checkMandatoryFieldsForNewEntryAndReturnIfSelected() {
		if(Utils.isNullOrEmpty(najaveFilterData.getPlannerTypes())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TYPE_NS")));
			return false;
		} else if(najaveFilterData.getPlannerTypes().size() > 1) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_ONLY_ONE_TYPE"));
			return false;
		}
		
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false) && Objects.isNull(najaveFilterData.getNnlocationId())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("MARINA_LOCATION")));
			return false;
		}
		
		return true;
	}
	
	/**
	 * Prefill precedence: parameter dates beat the dates passed in; the selected type's default
	 * service beats the parameter service, which beats the filter service. The crane comes from
	 * the parameter data when it has a code or id; otherwise it is looked up by the filter's crane
	 * code and left empty if none is found.
	 */
	private Najave getNajaveForInsert(LocalDate datum, LocalDateTime dateFrom, LocalDateTime dateTo) {
		String defaultService = null;
		if(Objects.nonNull(najaveFilterData.getSingleTypeFromPlannerTypes())) {
			VrstaNajave vn = getEjbProxy().getUtils().findEntity(VrstaNajave.class, najaveFilterData.getSingleTypeFromPlannerTypes());
			if(Objects.nonNull(vn)) {
				defaultService = vn.getDefaultService();
			}
		}
		
		Najave najave = new Najave();
		najave.setVrstaNajave(najaveFilterData.getSingleTypeFromPlannerTypes());
		najave.setNnlocationId(najaveFilterData.getNnlocationId());
		najave.setIdPlovila(najaveParamData.getIdPlovila());
		najave.setIdLastnika(najaveParamData.getIdLastnika());
		najave.setIdDn(najaveParamData.getIdDn());
		najave.setPonudba(najaveParamData.getPonudba());
		najave.setDatum(Objects.nonNull(najaveParamData.getDatum()) ? najaveParamData.getDatum() : datum);
		najave.setDatumOd(Objects.nonNull(najaveParamData.getDatumOd()) ? najaveParamData.getDatumOd() : dateFrom);
		najave.setDatumDo(Objects.nonNull(najaveParamData.getDatumDo()) ? najaveParamData.getDatumDo() : dateTo);
		if(Objects.nonNull(defaultService)) {
			najave.setSifraStoritve(defaultService);
		}else {
			najave.setSifraStoritve(Objects.nonNull(najaveParamData.getSifraStoritve()) ? najaveParamData.getSifraStoritve() : najaveFilterData.getSifraStoritve());
		}
		
		if(StringUtils.isNotBlank(najaveParamData.getSifraDvigala()) || Objects.nonNull(najaveParamData.getIdDvigala())) {
			najave.setSifraDvigala(najaveParamData.getSifraDvigala());
			najave.setIdDvigala(najaveParamData.getIdDvigala());
		}else {
			Nndvigal crane = getEjbProxy().getUtils().findEntity(Nndvigal.class, najaveFilterData.getSifraDvigala());
			if(Objects.nonNull(crane)) {
				najave.setSifraDvigala(crane.getSifra());
				najave.setIdDvigala(crane.getId());
			}
		}
		
		
		return najave;
	}
	
	/**
	 * Events with an empty or zero id2 (maintenance, holiday and non-working blocks) are ignored;
	 * announcement events open their entity in the form.
	 */
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		Long idNajave = event.getEventJSON().getId2();
		if(NumberUtils.isEmptyOrZero(idNajave)) {
			return;
		}
		
		Najave najave = getEjbProxy().getUtils().findEntity(Najave.class, idNajave);
		if(Objects.nonNull(najave)) {
			view.showCraneFormView(najave, false, false);
		}
	}
	
	/**
	 * After a drag or resize, the loaded announcement gets the new start, end and start date and
	 * is handed to the form; nothing is stored by this method itself.
	 */
	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		Long idNajave = event.getEventJSON().getId2();
		if(NumberUtils.isEmptyOrZero(idNajave)) {
			return;
		}
		
		LocalDateTime dateFrom = event.getEventJSON().getStartLocalDateTime();
		LocalDateTime dateTo = event.getEventJSON().getEndLocalDateTime();
		
		Najave najave = getEjbProxy().getUtils().findEntity(Najave.class, idNajave);
		if(Objects.nonNull(najave)) {
			najave.setDatum(dateFrom.toLocalDate());
			najave.setDatumOd(dateFrom);
			najave.setDatumDo(dateTo);
			
			view.showCraneFormView(najave, false, false);
		}
	}
	
	/**
	 * Needs a clicked time and valid mandatory filters; the click is stored so that, when the
	 * options setting is on, the later choice of form can reuse it.
	 */
	@Subscribe
	public void handleEvent(TimelineEmptyDoubleClickEvent event) {
		if(Objects.isNull(event.getDateTime()) || !checkMandatoryFieldsForNewEntryAndReturnIfSelected()) {
			return;
		}
		
		this.callerEvent = event;
		
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_OPTIONS_ON_QUICK_CRANE_PLAN_CREATION)) {
			view.showCranePlanningCreateOptionsView();
		}else {
			showViewOnTimelineEmptyDoubleClick(event, CraneFormPresenter.class);
		}
	}
	
	/**
	 * In day and week modes the clicked time is the start, and the end adds the minutes of the
	 * type's time unit from settings; in month mode both stay null and only the date is used. The
	 * class argument selects the announcement form or the reservation form.
	 */
	private void showViewOnTimelineEmptyDoubleClick(TimelineEmptyDoubleClickEvent event, Class<?> presenterClass) {
		LocalDateTime date = event.getDateTime();
		
		Date dateFrom = null;
		Date dateTo = null;
		
		TimelineMode timelineMode = TimelineMode.fromCode(najaveFilterData.getTimelineMode());
		if(timelineMode.isDay() || timelineMode.isWeek()) {
			dateFrom = DateUtils.convertLocalDateTimeToDate(date);
			dateTo = getEjbProxy().getNajave().addMinutesToDateByTimeUnitFromSettings(
					najaveFilterData.getSingleTypeFromPlannerTypes(), najaveFilterData.getSifraStoritve(), dateFrom);
		}
		
		if(presenterClass.isAssignableFrom(CraneFormPresenter.class)) {
			view.showCraneFormView(getNajaveForInsert(date.toLocalDate(), 
					DateUtils.convertDateToLocalDateTime(dateFrom), DateUtils.convertDateToLocalDateTime(dateTo)), false, false);
		}else if(presenterClass.isAssignableFrom(ReservationFormPresenter.class)) {
			showReservationFormViewForCrane(dateFrom);
		}
	}
	
	/**
	 * Creates a crane-type reservation whose reservation date is the clicked start, which is null
	 * in month mode.
	 */
	private void showReservationFormViewForCrane(Date dateFrom) {
		Rezervac rezervac = new Rezervac();
		rezervac.setDatumRezervacije(dateFrom);
		rezervac.setTipRezervac(NtipRezervac.Type.CRANE.getCode());
		view.showReservationFormView(rezervac);
	}
	
	/**
	 * Callback from the create-options view: rebuilds the announcement form from the stored
	 * double-click.
	 */
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCraneFormViewEvent event) {
		if(Objects.nonNull(callerEvent) && callerEvent.getClass().isAssignableFrom(TimelineEmptyDoubleClickEvent.class)) {
			showViewOnTimelineEmptyDoubleClick((TimelineEmptyDoubleClickEvent) callerEvent, CraneFormPresenter.class);
		}
	}
	
	/**
	 * Callback from the create-options view: opens a crane reservation from the stored
	 * double-click instead.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationFormViewEvent event) {
		if(Objects.nonNull(callerEvent) && callerEvent.getClass().isAssignableFrom(TimelineEmptyDoubleClickEvent.class)) {
			showViewOnTimelineEmptyDoubleClick((TimelineEmptyDoubleClickEvent) callerEvent, ReservationFormPresenter.class);
		}
	}
	
	/**
	 * The manager gets a copy of the filter, so switching off name and balance filling there does
	 * not affect this view; showCompleted follows the SHOW_COMPLETED_CRANE_PLANS setting.
	 */
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCraneManagerViewEvent event) {
		VNajave filterData = new VNajave(najaveFilterData);
		filterData.setAssignCustomName(false);
		filterData.setAssignOwnerBalance(false);
		filterData.setShowCompleted(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_COMPLETED_CRANE_PLANS));
		
		view.showCraneManagerView(filterData);
	}
	
	/**
	 * Reloads after the manager closes, because plans may have changed there.
	 */
	@Subscribe
	public void handleEvent(AnnouncementEvents.CraneManagerViewCloseEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.ShowCranePlanningLegendViewEvent event) {
		view.showCranePlanningLegendView(najaveFilterData);
	}
	
	@Subscribe
	public void handleEvent(ExportToPDFEvent event) {
		view.showTimelineExportFormView(new ExportConfig());
	}
	
	/**
	 * Shows a wait notice, serializes the confirmed export settings to JSON with Gson and passes
	 * the string to the component's PDF export.
	 */
	@Subscribe
	public void handleEvent(TimelineExportConfigConfirmEvent event) {
		view.showNotificationWithDelay(new StringBuilder(String.valueOf(getProxy().getTranslation("WE_ARE_PREPARING_FILE_FOR_EXPORT")))
				.append(" ").append(getProxy().getTranslation("PLEASE_WAIT")).toString(), 2500);
		String exportConfigStr = new Gson().toJson(event.getExportConfig());
		timelineComponent.exportToPDF(exportConfigStr);
	}
}

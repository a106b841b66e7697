/*
 * Drives a scheduler-style timeline of worker tasks in one of two modes picked by the filter's
 * timeline type: a workers calendar with one row per worker, or a timesheet calendar with no rows.
 * Each reload runs getResultList, which loads workers and tasks through the EJB proxy, and then
 * writes the timeline config, the worker rows and the task events into the component state.
 * refreshView then pushes that state with updateTimeline. The Guava @Subscribe handlers react to
 * clicks, drags, navigation buttons and form-close events. They open forms, check and prefill new
 * or moved tasks, and shift the date filters through the filter form presenter, which shares the
 * same filter object. A drag-created task that first needs a service is held in
 * timelineEventAddedEvent and replayed once that service has been saved.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VNndelavc;
import si.galsavo.mm.entities.WorkerTaskPeriod;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.entities.WorkerWorkType;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.js.timeline.EventJSON;
import si.galsavo.mmweb.js.timeline.SchedulerConfig;
import si.galsavo.mmweb.js.timeline.TimelineButtonBackClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineButtonForwardClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.js.timeline.TimelineConfig;
import si.galsavo.mmweb.js.timeline.TimelineEventAddedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventChangedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventMouseHoldEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventRightClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.TimelineMode;
import si.galsavo.mmweb.js.timeline.TimelineOnViewChangeEvent;
import si.galsavo.mmweb.js.timeline.TimelineYScaleClickEvent;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;

/**
 * Keeps the filter, the last loaded workers and tasks, and the timeline component together, so
 * that each handler works on the data currently shown.
 */
public class WorkerTaskTimelinePresenter extends BasePresenter{
	
	private WorkerTaskTimelineView view;
	/**
	 * Created once in init; its state holds the scheduler config, which is set only in init, and
	 * the timeline config, rows and events, which are replaced on every reload.
	 */
	private TimelineComponentJS timelineComponent;
	/**
	 * Never null after the constructor. The same instance is handed to the filter form presenter
	 * and is changed by both presenters, so it reflects whatever the form and the navigation
	 * handlers last set.
	 */
	private VDelavci workerTaskFilterData;
	/**
	 * Result of the last task query; each task can yield up to two events, one planned and one
	 * actual.
	 */
	private List<VDelavci> workerTasks;
	/**
	 * Loaded only in worker mode and left unassigned in timesheet mode. The y-axis rows are built
	 * in this list's order, which lets the y-scale click index be used directly as a list index.
	 */
	private List<VNndelavc> workers;
	/**
	 * Loaded once in init; used only to highlight workers who have the filter's work type.
	 */
	private List<WorkerWorkType> workerWorkTypes;
	/**
	 * Built once in init; its sifra is copied from the task filter before every worker query.
	 */
	private VNndelavc workersFilterData;
	/**
	 * Add event waiting for a service to be saved. It is cleared at the start of each add, so an
	 * old event is never replayed after a later, different add.
	 */
	private TimelineEventAddedEvent timelineEventAddedEvent;
	private WorkerTaskTimelineFilterFormPresenter workerTaskTimelineFilterFormPresenter;
	
	/**
	 * A null filter becomes an empty VDelavci and a missing timeline type defaults to WORKER. Both
	 * must happen before init, because nearly every method reads getTimelineType() without a null
	 * check.
	 */
	public WorkerTaskTimelinePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkerTaskTimelineView view, VDelavci workerTaskFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workerTaskFilterData = Objects.isNull(workerTaskFilterData) ? new VDelavci() : workerTaskFilterData;
		if(Objects.isNull(this.workerTaskFilterData.getTimelineType())) {
			this.workerTaskFilterData.setTimelineType(Delavci.TimelineType.WORKER);
		}
		init();
	}
	
	/**
	 * Work types are loaded before updateTimelineData because building the rows calls
	 * doesWorkerMatchWithFilterData, which reads workerWorkTypes. The view layout name depends on
	 * the mode: the timesheet variant has a time switch.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		// The filter form gets the same filter object, so values it edits are seen here without
		// copying.
		workerTaskTimelineFilterFormPresenter = view.addWorkerTaskTimelineFilterFormView(getProxy(), workerTaskFilterData);
		workersFilterData = getWorkersFilterData();
		// The component is given this presenter's event bus.
		timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		updateWorkerWorkTypes();
		updateTimelineData();
		view.addTimelineView(timelineComponent, workerTaskFilterData.getTimelineType().isWorker() ? "timeline" : "timeline_with_time_switch");
	}
	
	/**
	 * Also used as the name of a shortcut created from this view.
	 */
	private String getViewCaption() {
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			return getProxy().getTranslation("WORKERS_CALENDAR");
		}else {
			return getProxy().getTranslation("TIMESHEET_CALENDAR");
		}
	}
	
	/**
	 * Restricts the worker query to active workers. When the marina locations module is on, it
	 * also sets the current location and the location-can-be-empty flag on the filter.
	 */
	private VNndelavc getWorkersFilterData() {
		VNndelavc filterData = new VNndelavc();
		filterData.setAct(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}
	
	private void updateWorkerWorkTypes() {
		workerWorkTypes = getEjbProxy().getSifranti().getAllEntries(WorkerWorkType.class);
	}
	
	/**
	 * getResultList must run first because getYValues and getEvents read the lists it fills. Rows
	 * are set only in worker mode; the timesheet calendar has no rows.
	 */
	private void updateTimelineData() {
		getResultList();
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			timelineComponent.getState().setyAxisValueJSONList(getYValues());
		}
		timelineComponent.getState().setEventJSONList(getEvents());
	}

	/**
	 * Runs only from init, so a later change of time unit or mode takes effect in the scheduler
	 * only after the view is reopened (see ShowWorkerTaskTimelineViewEvent).
	 */
	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		schedulerConfig.setSelect(false);
		// Drag create, move and resize are enabled together and only when both the PC version and
		// the marina master flags are set. Double-click create stays on for everyone.
		schedulerConfig.setDragCreate(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragMove(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragResize(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDoubleClickCreate(true);
		schedulerConfig.setMarkNow(true);
		schedulerConfig.setDisplayMarkedTimespans(true);
		schedulerConfig.setTooltipShowEnabled(true);
		schedulerConfig.setTimeBeforeTooltipShow(700);
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(true));
		// In the timesheet, the vertical time grid uses the filter's time unit in minutes as its
		// step, and the visible hours come from the worker-task settings for the timeline's time
		// range.
		if(workerTaskFilterData.getTimelineType().isTimesheet()) {
			schedulerConfig.setTimeStep(Delavci.TimeUnit.fromCode(workerTaskFilterData.getTimeUnit()).getMinutes());
			schedulerConfig.setSplitHoursByTimeStep(true);
			schedulerConfig.setFirstHour(getEjbProxy().getWorkerTask().getWorkerTaskTimelineTimeFrom().getHour());
			schedulerConfig.setLastHour(getEjbProxy().getWorkerTask().getWorkerTaskTimelineTimeTo().getHour());
		}
		return schedulerConfig;
	}
	
	/**
	 * Picks the x-axis setup by mode; the two modes read different filter dates.
	 */
	private TimelineConfig getTimelineConfiguration() {
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			return getTimelineConfigurationForWorkersCalendar();
		}else {
			return getTimelineConfigurationForTimesheetCalendar();
		}
	}
	
	/**
	 * Row height is fixed at 30 and weekends are marked. The start comes from dateFromFilter, and
	 * the month is sent zero-based: March gives getMonthValue() 3, so 2 is sent.
	 */
	private TimelineConfig getTimelineConfigurationForWorkersCalendar() {
		TimelineConfig timelineConfig = new TimelineConfig();
		setTimelineConfigBasedOnFilterTimeUnit(timelineConfig);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setDy(30);
		timelineConfig.setSectionAutoheight(false);
		timelineConfig.setMarkWeekends(true);
		LocalDate startDate = workerTaskFilterData.getDateFromFilter();
		timelineConfig.setStartDay(startDate.getDayOfMonth());
		timelineConfig.setStartMonth(startDate.getMonthValue()-1);
		timelineConfig.setStartYear(startDate.getYear());
		return timelineConfig;
	}
	
	/**
	 * Maps the filter's time unit code to an x-axis layout; any unit not listed falls back to one
	 * column per day.
	 */
	private void setTimelineConfigBasedOnFilterTimeUnit(TimelineConfig timelineConfig) {
		Delavci.TimeUnit timeUnit = Delavci.TimeUnit.fromCode(workerTaskFilterData.getTimeUnit());
		switch(timeUnit) {
			case DAY:
				setTimelineConfigForDaysUnit(timelineConfig);
			break;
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
	 * One column per day, starting at column 0. The column count is the filter's day span cast to
	 * int, so a 7-day span gives 7 columns.
	 */
	private void setTimelineConfigForDaysUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setxStart(0);
		timelineConfig.setxSize((int)workerTaskFilterData.getNumberOfDaysBetweenDateFilters());
	}
	
	/**
	 * Columns are hours numbered from the filter's start hour. Example: from 8 to 16 gives xStart
	 * 8 and xSize 8.
	 */
	private void setTimelineConfigForHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("hour");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(1);
		timelineConfig.setxStart(getHourFrom());
		timelineConfig.setxSize(getHoursDifference());
	}
	
	private Integer getHourFrom() {
		return workerTaskFilterData.getHourFromFilter();
	}
	
	/**
	 * Can be zero or negative if the filter's hour range is empty or reversed; no check is made
	 * here.
	 */
	private Integer getHoursDifference() {
		return workerTaskFilterData.getHourToFilter() - workerTaskFilterData.getHourFromFilter();
	}
	
	/**
	 * Start and size are counted in 30-minute steps, so hours are doubled. Example: from 8 to 16
	 * gives xStart 16 and xSize 16.
	 */
	private void setTimelineConfigForHalfHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(30);
		timelineConfig.setxStart(getHourFrom() * 2);
		timelineConfig.setxSize(getHoursDifference() * 2);
	}
	
	/**
	 * Counted in 15-minute steps, so hours are multiplied by 4. Example: from 8 to 16 gives xStart
	 * 32 and xSize 32.
	 */
	private void setTimelineConfigForQuarterHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(15);
		timelineConfig.setxStart(getHourFrom() * 4);
		timelineConfig.setxSize(getHoursDifference() * 4);
	}
	
	/**
	 * Unlike the workers calendar, this starts at timelineDateFilter and sets the current view
	 * (day, week or month) from the filter's timeline mode. There are no rows to size, so dy is 1.
	 */
	private TimelineConfig getTimelineConfigurationForTimesheetCalendar() {
		TimelineConfig timelineConfig = new TimelineConfig();
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setDy(1);
		timelineConfig.setSectionAutoheight(false);
		LocalDate startDate = workerTaskFilterData.getTimelineDateFilter();
		timelineConfig.setStartDay(startDate.getDayOfMonth());
		timelineConfig.setStartMonth(startDate.getMonthValue()-1);
		timelineConfig.setStartYear(startDate.getYear());
		timelineConfig.setCurrentView(workerTaskFilterData.getTimelineMode());
		return timelineConfig;
	}
	
	/**
	 * Copying sifra makes the worker list and the task list narrow to the same worker code when
	 * one is set.
	 */
	private void getResultList() {
		workersFilterData.setSifra(workerTaskFilterData.getSifra());
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			workers = getEjbProxy().getWorker().getWorkerFilterResultList(getMarinaProxy(), -1, -1, workersFilterData, null);
		}
		workerTasks = getEjbProxy().getWorkerTask().getDelavciFilterResultList(getMarinaProxy(), -1, -1, workerTaskFilterData, null);
	}
	
	/**
	 * Rows keep the order of workers, which TimelineYScaleClickEvent depends on.
	 */
	private List<YAxisValueJSON> getYValues() {
		List<YAxisValueJSON> yValues = new ArrayList<>(workers.size());
		for (VNndelavc worker : workers) {
			yValues.add(getYValueFromWorker(worker));
		}
		return yValues;
	}
	
	/**
	 * Row id is the worker id, which matches the idY given to events in worker mode, so each task
	 * lands on its worker's row.
	 */
	private YAxisValueJSON getYValueFromWorker(VNndelavc worker) {
		YAxisValueJSON yAxisValueJSON = new YAxisValueJSON(worker.getId(), worker.getOpis());
		if(doesWorkerMatchWithFilterData(worker)) {
			yAxisValueJSON.setBackgroundColor("rgb(255,255,0)");
		}
		return yAxisValueJSON;
	}
	
	/**
	 * Highlights a worker if any one set criterion matches: manager, worker type, or work type.
	 * Criteria are OR'ed, blank or null ones are skipped, and the first match returns true.
	 * Example: with manager M set, a worker whose manager trims to M is highlighted even if its
	 * type differs.
	 */
	private boolean doesWorkerMatchWithFilterData(VNndelavc worker) {
		if(StringUtils.isNotBlank(workerTaskFilterData.getNndelavcManager())) {
			if(workers.stream().anyMatch(wo -> StringUtils.areTrimmedStrEql(wo.getManager(), workerTaskFilterData.getNndelavcManager()) 
					&& StringUtils.areTrimmedStrEql(wo.getSifra(), worker.getSifra()))) {
				return true;
			}
		}
		if(Objects.nonNull(workerTaskFilterData.getNndelavcType())) {
			if(workers.stream().anyMatch(wo -> NumberUtils.isEqualTo(wo.getType(), workerTaskFilterData.getNndelavcType())
					&& StringUtils.areTrimmedStrEql(wo.getSifra(), worker.getSifra()))) {
				return true;
			}
		}
		if(StringUtils.isNotBlank(workerTaskFilterData.getIdTipservis())) {
			// Work type links come from workerWorkTypes as pairs of work type code and worker
			// code, not from the worker itself.
			if(workerWorkTypes.stream().anyMatch(wt -> StringUtils.areTrimmedStrEql(wt.getWorkTypeCode(), workerTaskFilterData.getIdTipservis())
					&& StringUtils.areTrimmedStrEql(wt.getWorkerCode(), worker.getSifra()))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The name instruction setting is read once per rebuild. Event ids come from one counter
	 * across both kinds. Example: task A with planned and actual hours and task B with only actual
	 * hours give A-planned 0, A-actual 1, B-actual 2. These ids are per-rebuild, so handlers use
	 * id2 to find the task instead.
	 */
	private List<EventJSON> getEvents() {
		String nameBuildInstruction = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.WORKER_TASK_NAME_BUILD_INSTRUCTION, false);
		List<EventJSON> events = new ArrayList<>(workerTasks.size());
		long id = 0;
		for (VDelavci workerTask : workerTasks) {
			if(Utils.getPrimitiveFromBoolean(workerTaskFilterData.getShowPlannedTasks()) 
					&& Objects.nonNull(workerTask.getHoursPlanned())) {
				events.add(getEventFromWorkerTaskPlanned(id++, workerTask, nameBuildInstruction));
			}
			if(Utils.getPrimitiveFromBoolean(workerTaskFilterData.getShowActualTasks()) 
					&& Objects.nonNull(workerTask.getSteviloUr())) {
				events.add(getEventFromWorkerTaskActual(id++, workerTask, nameBuildInstruction));
			}
		}
		return events;
	}
	
	/**
	 * id2 carries the task key used by the click, right-click and change handlers. idY puts the
	 * event on the worker's row in worker mode and is -1 in timesheet mode.
	 */
	private EventJSON createCommonEventFromWorkerTask(long id, VDelavci workerTask) {
		EventJSON event = new EventJSON();
		event.setId(id);
		event.setId2(workerTask.getIdDelavci());
		// Calls longValue() on the task's worker id in worker mode.
		event.setIdY(workerTaskFilterData.getTimelineType().isWorker() ? workerTask.getNndelavcId().longValue() : -1);
		return event;
	}
	
	/**
	 * Planned events are marked draggable, so moving or resizing a plan goes through
	 * TimelineEventChangedEvent. Dates use the MM/dd/yyyy HH:mm pattern and colours come from the
	 * plan status.
	 */
	private EventJSON getEventFromWorkerTaskPlanned(long id, VDelavci workerTask, String buildInstruction) {
		EventJSON event = createCommonEventFromWorkerTask(id, workerTask);
		event.setDraggable(true);
		LocalDateTime startDate = workerTask.getDateFromPlanned();
		LocalDateTime endDate = workerTask.getDateToPlanned();
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(startDate, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(endDate, "MM/dd/yyyy HH:mm"));
		event.setText(getEventTextForWorkerTask(workerTask, true, buildInstruction));
		event.setColor(Utils.getStringRGBFromCSVString(workerTask.getStatusPlanColor()));
		event.setTextColor(Utils.getStringRGBFromCSVString(workerTask.getStatusPlanTextColor()));
		return event;
	}
	
	/**
	 * The text is built as worker description (timesheet only), work type, hours in brackets, then
	 * the name from the instruction. Example: timesheet, worker W, work type T, 2.5 hours, no
	 * instruction gives "W - T (2.5)", with the hours formatted by the user's locale.
	 */
	private String getEventTextForWorkerTask(VDelavci workerTask, boolean planned, String nameBuildInstruction) {
		StringBuilder textBuilder = new StringBuilder();
		// Only the timesheet prefixes the worker, because the workers calendar already shows it as
		// the row label.
		if(workerTaskFilterData.getTimelineType().isTimesheet() && StringUtils.isNotBlank(workerTask.getNndelavcOpis())) {
			textBuilder.append(StringUtils.emptyIfNull(workerTask.getNndelavcOpis())).append(" - ");
		}
		if(StringUtils.isNotBlank(workerTask.getTipservisOpis())) {
			textBuilder.append(workerTask.getTipservisOpis());
		}
		// Planned events show hoursPlanned and actual events show steviloUr, matching the field
		// that getEvents checked before creating each event.
		BigDecimal hours = planned ? workerTask.getHoursPlanned() : workerTask.getSteviloUr();
		if(Objects.nonNull(hours)) {
			textBuilder.append(" (").append(FormatUtils.formatNumberByLocale(hours, getProxy().getLocale())).append(")");
		}
		// The instruction comes from the WORKER_TASK_NAME_BUILD_INSTRUCTION setting; a blank
		// setting or a blank generated name adds nothing.
		if(StringUtils.isNotBlank(nameBuildInstruction)) {
			String nameFromInstruction = getEjbProxy().getWorkerTask().generateWorkerTaskNameFromInstruction(getMarinaProxy(), workerTask, nameBuildInstruction);
			if(StringUtils.isNotBlank(nameFromInstruction)) {
				textBuilder.append(" - ").append(nameFromInstruction);
			}
		}
		return textBuilder.toString();
	}
	
	/**
	 * Same as the planned event but uses the actual dates and status colours, and the event is
	 * marked not draggable.
	 */
	private EventJSON getEventFromWorkerTaskActual(long id, VDelavci workerTask, String buildInstruction) {
		EventJSON event = createCommonEventFromWorkerTask(id, workerTask);
		event.setDraggable(false);
		LocalDateTime startDate = workerTask.getDateFromActual();
		LocalDateTime endDate = workerTask.getDateToActual();
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(startDate, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(endDate, "MM/dd/yyyy HH:mm"));
		event.setText(getEventTextForWorkerTask(workerTask, false, buildInstruction));
		event.setColor(Utils.getStringRGBFromCSVString(workerTask.getStatusActualColor()));
		event.setTextColor(Utils.getStringRGBFromCSVString(workerTask.getStatusActualTextColor()));
		return event;
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	/**
	 * The shortcut targets this view type and uses the current caption. The filter parameters
	 * appended to it are what restore the filters when the shortcut is used.
	 */
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.WORKER_TASK_TIMELINE_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().addAll(getUserShortcutParametersFromFilters());
		view.showUserShortcutFormView(userShortcut);
	}

	/**
	 * Each set filter value becomes one named parameter. Null values and blank strings are
	 * skipped, and Boolean flags are stored as strings through getStringFromBoolean. Date filters
	 * are not included.
	 */
	public List<UserShortcutParam> getUserShortcutParametersFromFilters() {
		List<UserShortcutParam> userShortcutParams = new ArrayList<>();
		if (Objects.nonNull(workerTaskFilterData.getTimelineType())) {
			userShortcutParams.add(new UserShortcutParam("timelineTypeCode", workerTaskFilterData.getTimelineType().getCode()));
		}
		if (StringUtils.isNotBlank(workerTaskFilterData.getTimeUnit())) {
			userShortcutParams.add(new UserShortcutParam("timeUnit", workerTaskFilterData.getTimeUnit()));
		}
		if (StringUtils.isNotBlank(workerTaskFilterData.getIdTipservis())) {
			userShortcutParams.add(new UserShortcutParam("idTipservis", workerTaskFilterData.getIdTipservis()));
		}
		if (StringUtils.isNotBlank(workerTaskFilterData.getNndelavcManager())) {
			userShortcutParams.add(new UserShortcutParam("nndelavcManager", workerTaskFilterData.getNndelavcManager()));
		}
		if (StringUtils.isNotBlank(workerTaskFilterData.getSifra())) {
			userShortcutParams.add(new UserShortcutParam("sifra", workerTaskFilterData.getSifra()));
		}
		if (Objects.nonNull(workerTaskFilterData.getNndelavcType())) {
			userShortcutParams.add(new UserShortcutParam("nndelavcType", workerTaskFilterData.getNndelavcType()));
		}
		if (StringUtils.isNotBlank(workerTaskFilterData.getSourceTypeCode())) {
			userShortcutParams.add(new UserShortcutParam("sourceTypeCode", workerTaskFilterData.getSourceTypeCode()));
		}
		if (Objects.nonNull(workerTaskFilterData.getIdDn())) {
			userShortcutParams.add(new UserShortcutParam("idDn", workerTaskFilterData.getIdDn()));
		}
		if (Objects.nonNull(workerTaskFilterData.getIdStoritve())) {
			userShortcutParams.add(new UserShortcutParam("idStoritve", workerTaskFilterData.getIdStoritve()));
		}
		if (Objects.nonNull(workerTaskFilterData.getShowPlannedTasks())) {
			userShortcutParams.add(new UserShortcutParam("showPlannedTasks", StringUtils.getStringFromBoolean(workerTaskFilterData.getShowPlannedTasks())));
		}
		if (Objects.nonNull(workerTaskFilterData.getShowActualTasks())) {
			userShortcutParams.add(new UserShortcutParam("showActualTasks", StringUtils.getStringFromBoolean(workerTaskFilterData.getShowActualTasks())));
		}
		if (Objects.nonNull(workerTaskFilterData.getFilterTasksBySource())) {
			userShortcutParams.add(new UserShortcutParam("filterTasksBySource", StringUtils.getStringFromBoolean(workerTaskFilterData.getFilterTasksBySource())));
		}
		return userShortcutParams;
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.RefreshWorkerTaskTimelineViewEvent event) {
		refreshView();
	}
	
	/**
	 * Rebuilds the component state from fresh queries and then tells the component to redraw. The
	 * state setters alone are not followed by a redraw anywhere else in this class.
	 */
	private void refreshView() {
		updateTimelineData();
		timelineComponent.updateTimeline();
	}
	
	/**
	 * Looks the task up again by id2 as a Delavci entity. If it no longer exists, the click does
	 * nothing.
	 */
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		Delavci workerTask = getEjbProxy().getUtils().findEntity(Delavci.class, event.getEventJSON().getId2());
		if(Objects.nonNull(workerTask)) {
			showWorkerTaskFormView(workerTask);
		}
	}
	
	/**
	 * Passes the timeline's time unit to the form on the entity itself.
	 */
	private void showWorkerTaskFormView(Delavci delavci) {
		delavci.setTimeUnitCode(workerTaskFilterData.getTimeUnit());
		view.showWorkerTaskFormView(delavci);
	}
	
	/**
	 * A right-click opens the task's source rather than the task. The lookup uses the VDelavci
	 * view so that idDn and the maintenance task id are available.
	 */
	@Subscribe
	public void handleEvent(TimelineEventRightClickedEvent event) {
		VDelavci workerTask = getEjbProxy().getUtils().findEntity(VDelavci.class, event.getEventJSON().getId2());
		if(Objects.nonNull(workerTask)) {
			showWorkerTaskSourceView(workerTask);
		}
	}
	
	/**
	 * A work order wins over a maintenance task; if neither is found, nothing is opened.
	 */
	private void showWorkerTaskSourceView(VDelavci workerTask) {
		MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, workerTask.getIdDn());
		if(Objects.nonNull(workOrder)) {
			view.showWorkOrderFormView(workOrder);
			return;
		}
		MaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(MaintenanceTask.class, workerTask.getMaintenanceTaskId());
		if(Objects.nonNull(maintenanceTask)) {
			view.showMaintenanceTaskFormView(maintenanceTask);
			return;
		}
	}

	/**
	 * A drag or double-click create. If the source is a work order, boatyard or asset and no
	 * service is chosen yet, the event is kept and a service form opens first;
	 * ServiceWriteToDBSuccessEvent later replays this handler with the kept event. Otherwise a
	 * prefilled task form opens. On a failed check, the warning is shown and a refresh rebuilds
	 * events from stored tasks, which drops the block just drawn.
	 */
	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		timelineEventAddedEvent = null;
		try {
			performChecksBeforeWorkerTaskAdd();
			if (workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset()
					&& Objects.isNull(workerTaskFilterData.getIdStoritve())) {
				timelineEventAddedEvent = event;
				createNewServiceAndShowServiceFormViewFromEventData(event);
			} else {
				showWorkerTaskFormView(createNewWorkerTaskFromEventData(event));
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			refreshView();
		}
	}

	/**
	 * Checks run in order and the first failure throws. A source type must be chosen,
	 * work-order-like sources need a work order, and a maintenance checklist needs both a
	 * maintenance task and a service.
	 */
	private void performChecksBeforeWorkerTaskAdd() throws CheckException {
		if(StringUtils.isBlank(workerTaskFilterData.getSourceTypeCode())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("SOURCE_NS")));
		}
		if(workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset()
				&& Objects.isNull(workerTaskFilterData.getIdDn())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("WORK_ORDER")));
		}
		if(workerTaskFilterData.getSourceType().isMaintenanceChecklist()) {
			if(Objects.isNull(workerTaskFilterData.getMaintenanceTaskId())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("MAINTENANCE_CHECKLIST")));
			}
			if(Objects.isNull(workerTaskFilterData.getIdStoritve())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SERVICE_NS")));
			}
		}
	}
	
	/**
	 * Prefills a new service from the dragged range. When a work order is set, the service also
	 * gets that work order's idDn, idLastnika and idPlovila. Both the date and the time fields get
	 * the start and end, and the keep flag is set.
	 */
	private void createNewServiceAndShowServiceFormViewFromEventData(TimelineEventAddedEvent event) {
		LocalDateTime datefrom = event.getEventJSON().getStartLocalDateTime();
		LocalDateTime dateTo = event.getEventJSON().getEndLocalDateTime();
		MStoritve service = new MStoritve();
		if (Objects.nonNull(workerTaskFilterData.getIdDn())) {
			MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, workerTaskFilterData.getIdDn());
			service.setIdDn(workOrder.getIdDn());
			service.setIdLastnika(workOrder.getIdLastnika());
			service.setIdPlovila(workOrder.getIdPlovila());
		}
		service.setDatumOd(DateUtils.convertLocalDateTimeToDate(datefrom));
		service.setCasOd(datefrom);
		service.setDatumDo(DateUtils.convertLocalDateTimeToDate(dateTo));
		service.setCasDo(dateTo);
		service.setKeepDateAndTimeValuesOnServiceChange(true);
		view.showServiceFormView(service);
	}
	
	/**
	 * The new task takes its service and work type from the filter. The worker comes from the drop
	 * row in worker mode, or from the filter's sifra in the timesheet. An unknown worker leaves
	 * sifra null.
	 */
	private Delavci createNewWorkerTaskFromEventData(TimelineEventAddedEvent event) {
		Delavci workerTask = new Delavci();
		workerTask.setIdStoritve(workerTaskFilterData.getIdStoritve());
		workerTask.setIdTipservis(workerTaskFilterData.getIdTipservis());
		Nndelavc worker = workerTaskFilterData.getTimelineType().isWorker() ? 
				getEjbProxy().getWorker().getWorkerById(event.getEventJSON().getIdY())
				: getEjbProxy().getUtils().findEntity(Nndelavc.class, workerTaskFilterData.getSifra());
		workerTask.setSifra(Objects.nonNull(worker) ? worker.getSifra() : null);
		LocalDateTime datefrom = event.getEventJSON().getStartLocalDateTime();
		LocalDateTime dateTo = event.getEventJSON().getEndLocalDateTime();
		// A range within one day gives a single task. A range that crosses days gives a daily
		// periodic task from the start day to the end day.
		if(datefrom.toLocalDate().isEqual(dateTo.toLocalDate())) {
			setWorkerTaskValuesFromEventData(workerTask, datefrom, dateTo);
		}else {
			setPeriodicWorkerTaskValuesFromEventData(workerTask, worker, datefrom, dateTo);
		}
		return workerTask;
	}
	
	/**
	 * Stores the day, the start time in 24-hour form, and the hours between start and end as
	 * computed by DateUtils.
	 */
	private void setWorkerTaskValuesFromEventData(Delavci workerTask, LocalDateTime dateTimeFrom, LocalDateTime dateTimeTo) {
		workerTask.setDatum(dateTimeFrom.toLocalDate());
		workerTask.setHourFromPlanned(FormatUtils.formatLocalDateTimeIn24HourTime(dateTimeFrom));
		setWorkerTaskHoursPlannedOrActual(workerTask, DateUtils.getHoursBetweenLocalDateTimes(dateTimeFrom, dateTimeTo));
	}
	
	/**
	 * The hours go to the planned field when planned tasks are shown; otherwise, including when
	 * the flag is unset or false, they go to the actual field.
	 */
	private void setWorkerTaskHoursPlannedOrActual(Delavci workerTask, BigDecimal hours) {
		if(Utils.getPrimitiveFromBoolean(workerTaskFilterData.getShowPlannedTasks())) {
			workerTask.setHoursPlanned(hours);
		}else {
			workerTask.setSteviloUr(hours);
		}
	}
	
	/**
	 * Periodic tasks have no start hour, and their daily hours default to the worker's max work
	 * hours, or null without a worker.
	 */
	private void setPeriodicWorkerTaskValuesFromEventData(Delavci workerTask, Nndelavc worker, LocalDateTime dateTimeFrom, LocalDateTime dateTimeTo) {
		workerTask.setDatum(dateTimeFrom.toLocalDate());
		workerTask.setPeriodicMode(true);
		workerTask.setPeriodic(YesNoKey.YES.engVal());
		workerTask.setFrequency(WorkerTaskPeriod.FrequencyType.DAILY.getCode());
		workerTask.setPeriodDateTo(dateTimeTo.toLocalDate());
		workerTask.setHourFromPlanned(null);
		setWorkerTaskHoursPlannedOrActual(workerTask, Objects.nonNull(worker) ? worker.getMaxWorkHours() : null);
	}
	
	/**
	 * Reloads the service list in the filter form and selects the saved service before refreshing.
	 * It then resumes a held add event, if one exists, through the add handler.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		workerTaskTimelineFilterFormPresenter.refreshServices();
		workerTaskTimelineFilterFormPresenter.getView().selectComboBoxFieldValueById("idStoritve", event.getEntity().getIdStoritve());
		refreshView();
		if(Objects.nonNull(timelineEventAddedEvent)) {
			handleEvent(timelineEventAddedEvent);
		}
	}	
	
	/**
	 * A drag or resize of an existing event. The task is reloaded by id2. The new worker comes
	 * from the target row in worker mode; otherwise the task keeps its own worker. After the
	 * checks, the worker and the new single-day values are set and the form opens for the user to
	 * save; nothing is stored here.
	 */
	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		Delavci workerTask = getEjbProxy().getUtils().findEntity(Delavci.class, event.getEventJSON().getId2());
		if(Objects.isNull(workerTask)) {
			return;
		}
		Nndelavc newWorker = workerTaskFilterData.getTimelineType().isWorker() ? 
				getEjbProxy().getWorker().getWorkerById(event.getEventJSON().getIdY())
				: getEjbProxy().getUtils().findEntity(Nndelavc.class, workerTask.getSifra());
		try {
			performChecksBeforeWorkerTaskChange(workerTask, newWorker);
			workerTask.setSifra(Objects.nonNull(newWorker) ? newWorker.getSifra() : null);
			LocalDateTime datefrom = event.getEventJSON().getStartLocalDateTime();
			LocalDateTime dateTo = event.getEventJSON().getEndLocalDateTime();
			setWorkerTaskValuesFromEventData(workerTask, datefrom, dateTo);
			showWorkerTaskFormView(workerTask);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			refreshView();
		}
	}
	
	/**
	 * The work type check runs only in worker mode, only when the task has a work type and the
	 * target worker exists. The plan-approved check runs in every case.
	 */
	private void performChecksBeforeWorkerTaskChange(Delavci workerTask, Nndelavc newWorker) throws CheckException {
		if(workerTaskFilterData.getTimelineType().isWorker() 
				&& StringUtils.isNotBlank(workerTask.getIdTipservis()) && Objects.nonNull(newWorker)) {
			performWorkTaskAssignmentForNewWorker(workerTask, newWorker);
		}
		checkWorkerTaskPlanApprovedStatus(workerTask);
	}
	
	/**
	 * Throws if the target worker's work types do not include the task's work type; the message
	 * names the worker and the work type descriptions.
	 */
	private void performWorkTaskAssignmentForNewWorker(Delavci workerTask, Nndelavc newWorker) throws CheckException {
		List<Tipservis> newWorkerWorkTypes = getEjbProxy().getWorker().getWorkTypesForWorker(newWorker.getSifra());
		if(newWorkerWorkTypes.stream().noneMatch(t -> StringUtils.areTrimmedStrEql(t.getSifra(), workerTask.getIdTipservis()))) {
			Tipservis workType = getEjbProxy().getUtils().findEntity(Tipservis.class, workerTask.getIdTipservis());
			throw new CheckException(getProxy().getTranslation("WORKER_DOES_NOT_HAVE_WORK_TYPE_ASSIGNED", newWorker.getOpis(), workType.getOpis()));
		}
	}
	
	/**
	 * Blocks any move or resize once the task's plan status code maps to an approved status.
	 */
	private void checkWorkerTaskPlanApprovedStatus(Delavci workerTask) throws CheckException {
		boolean planApproved = WorkerTaskStatus.Status.fromCode(workerTask.getStatusPlan()).isApproved();
		if(planApproved) { 
			throw new CheckException(getProxy().getTranslation("PLANNED_WORK_HOURS_WERE_ALREADY_APPROVED"));
		}
	}
	
	/**
	 * Shows the event's text as a notification on a mouse hold.
	 */
	@Subscribe
	public void handleEvent(TimelineEventMouseHoldEvent event) {
		view.showInfoNotification(event.getEventJSON().getText());
	}
	
	/**
	 * The index is used directly on workers, which works because getYValues builds rows in the
	 * same order. The worker form opens only for users with the SIFRANTI right, using a fresh
	 * Nndelavc entity looked up by sifra.
	 */
	@Subscribe
	public void handleEvent(TimelineYScaleClickEvent event) {
		VNndelavc selectedWorker = workers.get(event.getIndex());
		if(Objects.nonNull(selectedWorker) && getProxy().doesUserHaveRight(RightsPravica.SIFRANTI)) {
			view.showWorkerFormView(getEjbProxy().getUtils().findEntity(Nndelavc.class, selectedWorker.getSifra()));
		}
	}
	
	/**
	 * Closes this view and opens a new one with the same filter object. This is the path that
	 * rebuilds the scheduler config, which is otherwise set only in init.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskTimelineViewEvent event) {
		view.closeView();
		view.showWorkerTaskTimelineView(workerTaskFilterData);
	}
	
	/**
	 * Only the timesheet tracks mode changes. A repeated notification with the same mode is
	 * ignored, so it causes no reload. A new mode is stored, and the date range is recomputed
	 * through the filter presenter before refreshing.
	 */
	@Subscribe
	public void handleEvent(TimelineOnViewChangeEvent event) {
		if(!workerTaskFilterData.getTimelineType().isTimesheet()) {
			return;
		}
		if(!StringUtils.areTrimmedStrEql(workerTaskFilterData.getTimelineMode(),  event.getMode())) {
			workerTaskFilterData.setTimelineMode(event.getMode());
			workerTaskFilterData.setDateFromFilter(workerTaskTimelineFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
			workerTaskFilterData.setDateToFilter(workerTaskTimelineFilterFormPresenter.getDateToFilterValueFromDateFromFilterValueAndTimelineMode());
			refreshView();
		}
	}
	
	/**
	 * Does nothing while the filter form input is invalid; otherwise it moves the range back one
	 * step for the current mode and reloads.
	 */
	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		if(!workerTaskTimelineFilterFormPresenter.isWorkerTaskTimelineFilterInputValid()) {
			return;
		}
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			doActionOnTimelineButtonBackClickForWorkersCalendar();
		}else {
			doActionOnTimelineButtonBackClickForTimesheetCalendar();
		}
		refreshView();
	}
	
	/**
	 * Moves the window back by its own length. Example: a 7-day window moves dateFrom back 7 days
	 * and sets dateTo to the new dateFrom plus 6. It then runs the form's date-from change action,
	 * as a user edit would.
	 */
	private void doActionOnTimelineButtonBackClickForWorkersCalendar() {
		long days = workerTaskFilterData.getNumberOfDaysBetweenDateFilters();
		LocalDate newDateFrom = workerTaskFilterData.getDateFromFilter().minusDays(days);
		workerTaskTimelineFilterFormPresenter.getView().setDateFieldConvertedValueById("dateFromFilter", newDateFrom);
		workerTaskTimelineFilterFormPresenter.getView().setDateFieldConvertedValueById("dateToFilter", newDateFrom.plusDays(days-1));
		workerTaskTimelineFilterFormPresenter.doActionOnDateFromFilterFieldValueChange();
	}
	
	/**
	 * The order matters: dateFrom is derived from the timeline date just written to the form, and
	 * dateTo is derived from that dateFrom and the mode.
	 */
	private void doActionOnTimelineButtonBackClickForTimesheetCalendar() {
		workerTaskTimelineFilterFormPresenter.getView().setDateFieldConvertedValueById("timelineDateFilter", getNewTimelineDateOnBackButtonClick());
		workerTaskFilterData.setDateFromFilter(workerTaskTimelineFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
		workerTaskFilterData.setDateToFilter(workerTaskTimelineFilterFormPresenter.getDateToFilterValueFromDateFromFilterValueAndTimelineMode());
	}
	
	/**
	 * Steps back one day, week or month by mode; any other mode returns the same date, so the
	 * reload shows the same range.
	 */
	private LocalDate getNewTimelineDateOnBackButtonClick() {
		TimelineMode timelineMode = TimelineMode.fromCode(workerTaskFilterData.getTimelineMode());
		switch(timelineMode) {
			case DAY:
				return workerTaskFilterData.getTimelineDateFilter().minusDays(1);
			case WEEK:
				return workerTaskFilterData.getTimelineDateFilter().minusWeeks(1);
			case MONTH:
				return workerTaskFilterData.getTimelineDateFilter().minusMonths(1);
			default:
				return workerTaskFilterData.getTimelineDateFilter();
		}
	}
	
	/**
	 * Mirror of the back button: it moves the range forward after the same validity check.
	 */
	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		if(!workerTaskTimelineFilterFormPresenter.isWorkerTaskTimelineFilterInputValid()) {
			return;
		}
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			doActionOnTimelineButtonForwardClickForWorkersCalendar();
		}else {
			doActionOnTimelineButtonForwardClickForTimesheetCalendar();
		}
		refreshView();
	}
	
	/**
	 * Example: a 7-day window moves dateFrom forward 7 days and sets dateTo to the new dateFrom
	 * plus 6, then runs the form's date-from change action.
	 */
	private void doActionOnTimelineButtonForwardClickForWorkersCalendar() {
		long days = workerTaskFilterData.getNumberOfDaysBetweenDateFilters();
		LocalDate newDateFrom = workerTaskFilterData.getDateFromFilter().plusDays(days);
		workerTaskTimelineFilterFormPresenter.getView().setDateFieldConvertedValueById("dateFromFilter", newDateFrom);
		workerTaskTimelineFilterFormPresenter.getView().setDateFieldConvertedValueById("dateToFilter", newDateFrom.plusDays(days-1));
		workerTaskTimelineFilterFormPresenter.doActionOnDateFromFilterFieldValueChange();
	}
	
	/**
	 * Same order as the back case: the timeline date first, then dateFrom from it, then dateTo
	 * from dateFrom and the mode.
	 */
	private void doActionOnTimelineButtonForwardClickForTimesheetCalendar() {
		workerTaskTimelineFilterFormPresenter.getView().setDateFieldConvertedValueById("timelineDateFilter", getNewTimelineDateOnForwardButtonClick());
		workerTaskFilterData.setDateFromFilter(workerTaskTimelineFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
		workerTaskFilterData.setDateToFilter(workerTaskTimelineFilterFormPresenter.getDateToFilterValueFromDateFromFilterValueAndTimelineMode());
	}
	
	/**
	 * Steps forward one day, week or month by mode; any other mode keeps the date.
	 */
	private LocalDate getNewTimelineDateOnForwardButtonClick() {
		TimelineMode timelineMode = TimelineMode.fromCode(workerTaskFilterData.getTimelineMode());
		switch(timelineMode) {
			case DAY:
				return workerTaskFilterData.getTimelineDateFilter().plusDays(1);
			case WEEK:
				return workerTaskFilterData.getTimelineDateFilter().plusWeeks(1);
			case MONTH:
				return workerTaskFilterData.getTimelineDateFilter().plusMonths(1);
			default:
				return workerTaskFilterData.getTimelineDateFilter();
		}
	}
	
	/**
	 * Reloads so changes made in the task manager appear on the timeline.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskManagerViewCloseEvent event) {
		refreshView();
	}
	
	/**
	 * Closing the worker form does not reload the timeline.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerFormViewCloseEvent event) {
	}
	
	/**
	 * Reloads after the task form closes, whether or not it saved; this also removes a drag
	 * preview that was never saved.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskFormViewCloseEvent event) {
		refreshView();
	}
	
	/**
	 * Reloads so changes made through a work order opened by a right-click appear.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderFormViewCloseEvent event) {
		refreshView();
	}
	
	/**
	 * Reloads so changes made through a maintenance task opened by a right-click appear.
	 */
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceTaskFormViewCloseEvent event) {
		refreshView();
	}
}

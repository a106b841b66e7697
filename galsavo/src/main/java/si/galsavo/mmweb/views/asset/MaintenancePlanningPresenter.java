/*
 * Drives a maintenance-planning timeline screen. It loads the maintenance tasks that match a
 * filter record, turns each task into a timeline event with text, dates and colours, and writes
 * configuration and events into the state of a JavaScript timeline component. Construction runs
 * init, which creates the filter form presenter and the timeline component before any data is
 * loaded. Guava EventBus subscribers react to timeline clicks, drags, navigation buttons, mode
 * changes, refresh and export requests. Most of them either reload the data through refreshView or
 * open a task form through the view. The filter record is shared mutable state: the handlers and
 * builders read it, and the navigation and mode-change handlers write to it.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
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
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;

public class MaintenancePlanningPresenter extends BasePresenter {

	/**
	 * Every event gets this same value in getEventFromMaintenanceTask, so all tasks share one
	 * y-axis position on the timeline.
	 */
	private static final Long MAINTENANCE_TASK_ID = 1L; //used for y-axes
	
	private MaintenancePlanningView view;
	/**
	 * Holds the query criteria plus the timeline's current date and mode. The same instance is
	 * handed to the filter form view in init, and handlers change it in place.
	 */
	private VMaintenanceTask maintenanceTaskFilterData;
	/**
	 * Holds preset values (task id, asset, checklist, IdDn, dates). They decide which task
	 * showMaintenanceTaskFormView opens and seed or override fields in createNewMaintenanceTask.
	 */
	private VMaintenanceTask maintenanceTaskParamData;
	private TimelineComponentJS timelineComponent;
	/**
	 * Holds the result of the last query and is replaced on each updateTimelineData. Its order
	 * decides the positional event ids.
	 */
	private List<VMaintenanceTask> maintenanceTasks;
	private MaintenancePlanningFilterFormPresenter maintenancePlanningFilterFormPresenter;
	
	public MaintenancePlanningPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
									MaintenancePlanningView view, VMaintenanceTask maintenanceTaskFilterData, 
									VMaintenanceTask maintenanceTaskParamData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		// Null arguments become empty records, so later getter calls on these fields never run on
		// a null reference.
		this.maintenanceTaskFilterData = Objects.nonNull(maintenanceTaskFilterData) ? maintenanceTaskFilterData : new VMaintenanceTask(); 
		this.maintenanceTaskParamData = Objects.nonNull(maintenanceTaskParamData) ? maintenanceTaskParamData : new VMaintenanceTask();
		init();
	}

	/**
	 * The order matters. The timeline component must exist before updateTimelineData writes to its
	 * state. The scheduler configuration is set only here and not on refresh, so its time step and
	 * work hours follow the filter's type id at construction time.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		maintenancePlanningFilterFormPresenter = view.addMaintenancePlanningFilterFormView(getProxy(), maintenanceTaskFilterData);
		this.timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		updateTimelineData();
		view.addTimelineView(timelineComponent);
	}

	private String getViewCaption() {
		return getProxy().getTranslation("MAINTENANCE_PLANNING");
	}
	
	/**
	 * Re-queries tasks with the current filter, then rebuilds both the timeline config and the
	 * event list, so date and mode changes in the filter take effect.
	 */
	private void updateTimelineData() {
		maintenanceTasks = getEjbProxy().getMaintenance().getMaintenanceTaskFilterResultList(getMarinaProxy(), -1, -1, 
				maintenanceTaskFilterData, null);
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		timelineComponent.getState().setEventJSONList(getEvents());
	}
	
	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		// Non-PC clients get touch support with swiping and touch tips turned off.
		if(!getProxy().isPcVersion()) {
			schedulerConfig.setTouchSupportEnabled(true);
			schedulerConfig.setTouchSwipeEnabled(false);
			schedulerConfig.setTouchTipsEnabled(false);
		}
		schedulerConfig.setSelect(false);
		// Creating, moving and resizing by drag are enabled only on the PC version and only for
		// marina master users.
		schedulerConfig.setDragCreate(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragMove(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragResize(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDoubleClickCreate(false);
		schedulerConfig.setMarkNow(false);
		schedulerConfig.setDisplayMarkedTimespans(false);
		schedulerConfig.setTooltipShowEnabled(true);
		schedulerConfig.setTimeBeforeTooltipShow(700);
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(true));
		// The time step in minutes comes from the maintenance planning time unit for the filter's
		// type id. For example, a 30-minute unit gives timeStep 30.
		schedulerConfig.setTimeStep(getEjbProxy().getMaintenance().getMaintenancePlanningTimeUnit(
				maintenanceTaskFilterData.getIdType()).getMinutes());
		schedulerConfig.setSplitHoursByTimeStep(true);
		// Only the hour part of the work-time bounds is used, so a start of 07:30 becomes
		// firstHour 7.
		schedulerConfig.setFirstHour(getEjbProxy().getMaintenance().getMaintenancePlanningWorkTimeFrom(
				maintenanceTaskFilterData.getIdType()).getHour());
		schedulerConfig.setLastHour(getEjbProxy().getMaintenance().getMaintenancePlanningWorkTimeTo(
				maintenanceTaskFilterData.getIdType()).getHour());
		return schedulerConfig;
	}
	
	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setDy(1);
		timelineConfig.setSectionAutoheight(false);
		
		// The timeline date filter must be non-null here. The month value is reduced by one, so
		// March (month value 3) is sent as startMonth 2.
		LocalDate startDate = maintenanceTaskFilterData.getTimelineDateFilter();
		timelineConfig.setStartDay(startDate.getDayOfMonth());
		timelineConfig.setStartMonth(startDate.getMonthValue() - 1);
		timelineConfig.setStartYear(startDate.getYear());
		timelineConfig.setCurrentView(maintenanceTaskFilterData.getTimelineMode());
		return timelineConfig;
	}
	
	/**
	 * Ids count up from 0 in list order, so a task can get a different id after a reload. The
	 * handlers therefore find tasks through id2, not id.
	 */
	private List<EventJSON> getEvents() {
		List<EventJSON> events = new ArrayList<>();
		long id = 0;
		for(VMaintenanceTask maintenanceTask : maintenanceTasks) {
			events.add(getEventFromMaintenanceTask(id++, maintenanceTask));
		}
		return events;
	}
	
	private EventJSON getEventFromMaintenanceTask(Long id, VMaintenanceTask maintenanceTask) {
		EventJSON event = new EventJSON();
		event.setId(id);
		// Carries the database key that the click and change handlers use to load the entity.
		event.setId2(maintenanceTask.getIdMaintenanceTask());
		event.setIdY(MAINTENANCE_TASK_ID);
		event.setDraggable(true);
		// The text is null for tasks whose main type is neither asset nor checklist.
		event.setText(getEventTextFromMaintenanceTask(maintenanceTask));
		
		LocalDateTime startDate = maintenanceTask.getDateFrom();
		LocalDateTime endDate = maintenanceTask.getDateTo();
		// Both dates are formatted as month/day/year with 24-hour time, for example 03/05/2024
		// 14:30.
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(startDate, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(endDate, "MM/dd/yyyy HH:mm"));
		
		setColorsToEventFromMaintenanceTask(event, maintenanceTask);
		return event;
	}
	
	private String getEventTextFromMaintenanceTask(VMaintenanceTask maintenanceTask) {
		if(maintenanceTask.getMainType().isAsset()) {
			return getEventTextFromMaintenaceTaskForAsset(maintenanceTask);
		} else if(maintenanceTask.getMainType().isChecklist()) {
			return getEventTextFromMaintenaceTaskForChecklist(maintenanceTask);
		}
		return null;
	}
	
	/**
	 * Without a worker-hours sum the text is just the asset name. With a sum it appends " - ", the
	 * sum formatted for the user's locale, a space and the lower-cased translation of HOUR_NP.
	 */
	private String getEventTextFromMaintenaceTaskForAsset(VMaintenanceTask maintenanceTask) {
		String text = maintenanceTask.getAssetName();
		if(Objects.nonNull(maintenanceTask.getWorkerHoursSum())) {
			text += " - " + FormatUtils.formatNumberByLocale(maintenanceTask.getWorkerHoursSum(), getProxy().getLocale()) 
					+ " " + getProxy().getTranslation("HOUR_NP").toLowerCase();
		}
		return text;
	}
	
	private String getEventTextFromMaintenaceTaskForChecklist(VMaintenanceTask maintenanceTask) {
		return maintenanceTask.getChecklistName();
	}
	
	/**
	 * Each colour is set only when its CSV string is non-blank; otherwise the event keeps its
	 * default colour. The first three array entries are used as red, green and blue, so entries
	 * 10, 20 and 30 give "rgb(10,20,30)".
	 */
	private void setColorsToEventFromMaintenanceTask(EventJSON event, VMaintenanceTask maintenanceTask) {
		ColorRGBData colorData = getEjbProxy().getMaintenance().getColorDataForMaintenanceTask(getMarinaProxy(), maintenanceTask);
		if(StringUtils.isNotBlank(colorData.getBackgroundColorCSV())) {
			String[] backgroundColor = colorData.getBackgroundColorRGBInStringArray();
			event.setColor("rgb(" + backgroundColor[0] + "," + backgroundColor[1] + "," + backgroundColor[2] + ")");
		}
		if(StringUtils.isNotBlank(colorData.getForegroundColorCSV())) {
			String[] foregroundColor = colorData.getForegroundColorRGBInStringArray();
			event.setTextColor("rgb(" + foregroundColor[0] + "," + foregroundColor[1] + "," + foregroundColor[2] + ")");
		}
	}
	
	/**
	 * Opens the task named by the param data's task id. Without an id it opens a new prefilled
	 * task whose dates come only from the param data.
	 */
	public void showMaintenanceTaskFormView() {
		view.showMaintenanceTaskFormView(getMaintenanceTaskFromParamData());
	}
	
	private MaintenanceTask getMaintenanceTaskFromParamData() {
		if(Objects.nonNull(maintenanceTaskParamData.getIdMaintenanceTask())) {
			return getEjbProxy().getUtils().findEntity(MaintenanceTask.class, maintenanceTaskParamData.getIdMaintenanceTask());
		} else {
			return createNewMaintenanceTask(null, null);
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Only the filter's type id is stored on the shortcut, as a DATA parameter named "idType".
		// The timeline date and mode are not saved.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), 
				MarinaViewType.MAINTENANCE_PLANNING_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().add(new UserShortcutParam(UserShortcutParam.Type.DATA, "idType", maintenanceTaskFilterData.getIdType()));
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceTaskFormViewCloseEvent event) {
		// Reloads the timeline each time a task form closes.
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenancePlanningViewEvent event) {
		// Closes this view and opens a planning view with the same filter and param records.
		view.closeView();
		view.showMaintenancePlanningView(maintenanceTaskFilterData, maintenanceTaskParamData);
	}
	
	@Subscribe
	public void handleEvent(RefreshViewEvent event) {
		refreshView();
	}
	
	/**
	 * Replaces the component state first, then calls updateTimeline so the component updates from
	 * that new state.
	 */
	private void refreshView() {
		updateTimelineData();
		timelineComponent.updateTimeline();
	}
	
	@Subscribe
	public void handleEvent(TimelineOnViewChangeEvent event) {
		// Acts only when the mode differs after trimming. The date-from filter is recomputed
		// through the filter form presenter, then the data is reloaded.
		if(!StringUtils.areTrimmedStrEql(maintenanceTaskFilterData.getTimelineMode(), event.getMode())) {
			maintenanceTaskFilterData.setTimelineMode(event.getMode());
			maintenanceTaskFilterData.setDateFromFilter(maintenancePlanningFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
			refreshView();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		// Navigation is skipped entirely while the filter input is invalid.
		if(!maintenancePlanningFilterFormPresenter.isFilterInputValid()) {
			return;
		}
		// The new date is written into the form field first. The date-from filter is then
		// recomputed by the filter form presenter, and only after that is the data reloaded.
		maintenancePlanningFilterFormPresenter.getView().setTimelineDateFilterFieldValue(getNewTimelineDateOnBackButtonClick());
		maintenanceTaskFilterData.setDateFromFilter(maintenancePlanningFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
		refreshView();
	}

	/**
	 * Steps back one unit of the current mode; for example, WEEK moves the date back 7 days. Any
	 * mode other than DAY, WEEK or MONTH keeps the date unchanged.
	 */
	private LocalDate getNewTimelineDateOnBackButtonClick() {
		TimelineMode timelineMode = TimelineMode.fromCode(maintenanceTaskFilterData.getTimelineMode());
		
		switch (timelineMode) {
		case DAY:
			return maintenanceTaskFilterData.getTimelineDateFilter().minusDays(1);
		case WEEK:
			return maintenanceTaskFilterData.getTimelineDateFilter().minusWeeks(1);
		case MONTH:
			return maintenanceTaskFilterData.getTimelineDateFilter().minusMonths(1);
		default:
			return maintenanceTaskFilterData.getTimelineDateFilter();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		if(!maintenancePlanningFilterFormPresenter.isFilterInputValid()) {
			return;
		}
		maintenancePlanningFilterFormPresenter.getView().setTimelineDateFilterFieldValue(getNewTimelineDateOnForwardButtonClick());
		maintenanceTaskFilterData.setDateFromFilter(maintenancePlanningFilterFormPresenter.getDateFromFilterValueFromTimelineDateValue());
		refreshView();
	}
	
	/**
	 * Mirrors the back-button logic; for example, MONTH moves the date forward one calendar month.
	 */
	private LocalDate getNewTimelineDateOnForwardButtonClick() {
		TimelineMode timelineMode = TimelineMode.fromCode(maintenanceTaskFilterData.getTimelineMode());
		
		switch (timelineMode) {
		case DAY:
			return maintenanceTaskFilterData.getTimelineDateFilter().plusDays(1);
		case WEEK:
			return maintenanceTaskFilterData.getTimelineDateFilter().plusWeeks(1);
		case MONTH:
			return maintenanceTaskFilterData.getTimelineDateFilter().plusMonths(1);
		default:
			return maintenanceTaskFilterData.getTimelineDateFilter();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineEventMouseHoldEvent event) {
		// A mouse hold on an event shows that event's text as a notification.
		view.showNotification(event.getEventJSON().getText());
	}
	
	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		// The new task gets the range that was drawn, unless the param data supplies dates; those
		// take precedence in createNewMaintenanceTask.
		LocalDateTime dateFrom = event.getEventJSON().getStartLocalDateTime();
		LocalDateTime dateTo = event.getEventJSON().getEndLocalDateTime();
		view.showMaintenanceTaskFormView(createNewMaintenanceTask(dateFrom, dateTo));
	}
	
	/**
	 * Builds an unsaved task. Location and type come from the filter; asset, checklist and IdDn
	 * come from the param data. The dates passed in are used only where the matching param date is
	 * null.
	 */
	private MaintenanceTask createNewMaintenanceTask(LocalDateTime dateFrom, LocalDateTime dateTo) {
		MaintenanceTask maintenanceTask = new MaintenanceTask();
		maintenanceTask.setNnlocationId(maintenanceTaskFilterData.getNnlocationId());
		maintenanceTask.setIdType(maintenanceTaskFilterData.getIdType());
		maintenanceTask.setIdAsset(maintenanceTaskParamData.getIdAsset());
		maintenanceTask.setIdChecklist(maintenanceTaskParamData.getIdChecklist());
		maintenanceTask.setIdDn(maintenanceTaskParamData.getIdDn());
		maintenanceTask.setDateFrom(Objects.nonNull(maintenanceTaskParamData.getDateFrom()) ? maintenanceTaskParamData.getDateFrom() : dateFrom);
		maintenanceTask.setDateTo(Objects.nonNull(maintenanceTaskParamData.getDateTo()) ? maintenanceTaskParamData.getDateTo() : dateTo);
		return maintenanceTask;
	}
	
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		// The task is loaded by id2; if no entity is found, nothing opens.
		MaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(MaintenanceTask.class, event.getEventJSON().getId2());
		if(Objects.nonNull(maintenanceTask)) {
			view.showMaintenanceTaskFormView(maintenanceTask);
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		// The dragged dates are applied to the loaded entity, which is then shown in the form.
		// This handler itself makes no save call.
		MaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(MaintenanceTask.class, event.getEventJSON().getId2());
		if(Objects.nonNull(maintenanceTask)) {
			LocalDateTime dateFrom = event.getEventJSON().getStartLocalDateTime();
			LocalDateTime dateTo = event.getEventJSON().getEndLocalDateTime();
			maintenanceTask.setDateFrom(dateFrom);
			maintenanceTask.setDateTo(dateTo);
			view.showMaintenanceTaskFormView(maintenanceTask);
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineEmptyDoubleClickEvent event) {
		// A double click without a time does nothing. In DAY or WEEK mode the new task spans one
		// planning time unit from the clicked time, so 09:00 with a 30-minute unit gives 09:00 to
		// 09:30. In other modes both dates stay null unless the param data supplies them.
		if(Objects.isNull(event.getDateTime())) {
			return;
		}
		LocalDateTime dateFrom = null;
		LocalDateTime dateTo = null;
		TimelineMode timelineMode = TimelineMode.fromCode(maintenanceTaskFilterData.getTimelineMode());
		if(timelineMode.isDay() || timelineMode.isWeek()) {
			dateFrom = event.getDateTime();
			dateTo = dateFrom.plusMinutes(
					getEjbProxy().getMaintenance().getMaintenancePlanningTimeUnit(maintenanceTaskFilterData.getIdType()).getMinutes());
		}
		view.showMaintenanceTaskFormView(createNewMaintenanceTask(dateFrom, dateTo));
	}
	
	@Subscribe
	public void handleEvent(ExportToPDFEvent event) {
		// Opens the export options form with a fresh ExportConfig. The export itself starts only
		// when the TimelineExportConfigConfirmEvent arrives.
		view.showTimelineExportFormView(new ExportConfig());
	}
	
	@Subscribe
	public void handleEvent(TimelineExportConfigConfirmEvent event) {
		view.showNotificationWithDelay(getProxy().getTranslation("WE_ARE_PREPARING_FILE_FOR_EXPORT") + " " + 
				getProxy().getTranslation("PLEASE_WAIT"), 2500);
		// The confirmed export options are serialized to JSON with Gson and passed as a string to
		// the component's exportToPDF.
		String exportConfigStr = new Gson().toJson(event.getExportConfig());
		timelineComponent.exportToPDF(exportConfigStr);
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenanceTaskManagerViewEvent event) {
		// This local variable shadows the field. A fresh record is built so the manager view does
		// not share this presenter's filter record.
		VMaintenanceTask maintenanceTaskFilterData = new VMaintenanceTask();
		maintenanceTaskFilterData.setMainTypeCode(this.maintenanceTaskFilterData.getMainTypeCode());
		maintenanceTaskFilterData.setIdType(this.maintenanceTaskFilterData.getIdType());
		maintenanceTaskFilterData.setDateFromFilter(this.maintenanceTaskFilterData.getDateFromFilter());
		// Date-to is date-from plus 6 days, a seven-day inclusive range; a Monday start gives the
		// following Sunday. Date-from must be non-null.
		maintenanceTaskFilterData.setDateToFilter(this.maintenanceTaskFilterData.getDateFromFilter().plusDays(6));
		view.showMaintenanceTaskManagerView(maintenanceTaskFilterData);
	}

}

/*
 * Drives a day-based timeline of events. It loads the events and their active details for a date
 * window and the current filters, turns them into timeline rows and bars, and reacts to timeline
 * and form events that arrive on the presenter event bus. Each reload runs initData first and then
 * rebuilds the timeline config, the row list and the bar list, because those later steps read the
 * events and activeEventDetails fields that initData fills. Date navigation, searches, closing the
 * event form and dragging a detail bar all end in refreshView, which pushes the rebuilt state to
 * the timeline component.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.js.timeline.EventJSON;
import si.galsavo.mmweb.js.timeline.SchedulerConfig;
import si.galsavo.mmweb.js.timeline.TimelineButtonBackClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineButtonForwardClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.js.timeline.TimelineConfig;
import si.galsavo.mmweb.js.timeline.TimelineEventAddedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventChangedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class EventTimelinePresenter extends BasePresenter {
	
	/**
	 * Width of the visible window in days. initNumDays picks the smaller value when the browser
	 * window is narrower than 600 pixels.
	 */
	private static final int NUM_DAYS = 30;
	private static final int NUM_DAYS_MOBILE = 10;
	
	private EventTimelineView view;
	private TimelineComponentJS timeline;
	/**
	 * First day of the visible window. The back and forward buttons move it by numDays, so a
	 * 10-day window starting on day 1 moves to day 11 on forward.
	 */
	private LocalDate startDate;
	private int numDays;
	private List<ScEvent> events;
	/**
	 * Details that initData reports as active. getEventList stamps their manual ids, so a dragged
	 * detail bar can be traced back to one of these objects.
	 */
	private List<ScEventDetail> activeEventDetails;
	/**
	 * Bean bound to the view's filter form. initData reads its event and eventType values on every
	 * reload.
	 */
	private VScEventRes filter = new VScEventRes();
	
	/**
	 * Holds the event ids and every id already handed to a detail bar. This class only adds to the
	 * set, so each refresh gives detail bars ids that were not handed out before and that differ
	 * from the event ids added by initData.
	 */
	private Set<Long> usedIds;
	
	/**
	 * Order matters here. initView builds the form that initFilters and setDate use, and numDays
	 * must be set before initTimeline reads it into the timeline config. initTimeline loads
	 * events, which getDataSourceMap wraps, so getDataSourceMap must run after it.
	 */
	public EventTimelinePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventTimelineView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		usedIds = new HashSet<Long>();
		// The window starts on the current date as reported by the database utilities, not the
		// server clock.
		startDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		view.setViewCaption(proxy.getTranslation("STC_EVENT_PLANNING"));
		numDays = initNumDays();
		view.initView(filter);
		initTimeline();
		view.initFilters(getDataSourceMap());
		view.setDate(startDate);
	}
	
	/**
	 * The keys "event" and "eventType" match the property ids the view passes to its field
	 * creator. The event list is the one loaded for the window at construction time.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		ListDataSource<ScEvent> eventListDataSource = new ListDataSource<ScEvent>(events, ScEvent.class);
		dataSourceMap.put("event", eventListDataSource);
		
		ListDataSource<ScEvType> etListDataSource = new ListDataSource<ScEvType>(getProxy().getEjbProxy().getSTCEvent()
				.getAllEvTypes(), ScEvType.class);
		dataSourceMap.put("eventType", etListDataSource);
		return dataSourceMap;
	}
	
	private int initNumDays() {
		if (view.getViewWidth() < 600) {
			return NUM_DAYS_MOBILE;
		} else {
			return NUM_DAYS;
		}
	}
	
	/**
	 * The scheduler config is set only once here, while the timeline config, rows and bars are
	 * rebuilt on every refresh.
	 */
	private void initTimeline() {
		timeline = new TimelineComponentJS(getPresenterEventBus());
		timeline.getState().setSchedulerConfig(getSchedulerConfiguration());
		updateTimelineData();
		view.addTimelineView(timeline);
	}
	
	private void updateTimelineData() {
		initData();
		timeline.getState().setTimelineConfig(getTimelineConfiguration());
		timeline.getState().setyAxisValueJSONList(getYValues());
		timeline.getState().setEventJSONList(getEventList());
	}
	
	/**
	 * Rebuilds the component state first and then asks the component to redraw from it.
	 */
	private void refreshView() {
		updateTimelineData();
		timeline.updateTimeline();
	}
	
	// Reserves and returns the lowest id not yet used by events or event details
	private Long getFirstAvailableIdFromUsedIds() {
		// Scans upward from 0. With usedIds holding {0, 1, 5}, the first call returns 2 and the
		// next returns 3. If every candidate is already taken, the method returns null.
		for (long i = 0; i < 10000000; i++) {
			if (!usedIds.contains(i)) {
				usedIds.add(i);
				return Long.valueOf(i);
			}
		}
		return null;
	}
	
	/**
	 * Filters the cached active details down to those whose event id equals idScEvent, compared
	 * with NumberUtils.isEqualTo.
	 */
	private List<ScEventDetail> getActiveEventDetailsForEvent(Long idScEvent) {
		List<ScEventDetail> eventDetails = new ArrayList<>();
		for (ScEventDetail eventDetail : activeEventDetails) {
			if (NumberUtils.isEqualTo(eventDetail.getIdScEvent(), idScEvent)) {
				eventDetails.add(eventDetail);
			}
		}
		return eventDetails;
	}
	
	/**
	 * The result starts with the placeholder bar. Each event then either expands into one bar per
	 * detail, covering active and non-active details, or becomes a single bar of its own when it
	 * has no active details. Participant counts and availability are written onto each event
	 * before any bar text or colour is built from them.
	 */
	private List<EventJSON> getEventList() {
		List<EventJSON> result = new ArrayList<EventJSON>();
		result.add(getNewEvent());
		for (ScEvent scEvent : events) {
			scEvent.setNumParticipants(getEjbProxy().getSTCEnroll().getEvParticipantsResultCount(
					scEvent, ScEventParticipant.ParticipationStatus.Denied).intValue());
			scEvent.setAvailable(getEjbProxy().getSTCEvent().isEventAvailable(scEvent, getEjbProxy().getUtils().getCurrentDBLocalDate(),
					getMarinaProxy()));
			if (getEjbProxy().getSTCEventDetail().hasEventAnyActiveDetails(scEvent.getId())) {
				List<ScEventDetail> allEventDetails = getEjbProxy().getSTCEventDetail().getActiveAndNonActiveEventDetailsForEvent(
						scEvent, getActiveEventDetailsForEvent(scEvent.getId()));
				for (ScEventDetail scEventDetail : allEventDetails) {
					// Every detail bar gets a fresh id from usedIds.
					scEventDetail.setManualId(getFirstAvailableIdFromUsedIds());
					ScEventDetail activeEventDetail = getActiveEventDetailByIdScEventDetail(scEventDetail.getIdScEventDetail());
					if (activeEventDetail != null) {
						// The id is also copied onto the matching entry of activeEventDetails,
						// because getActiveEventDetailByManualId searches that list when a detail
						// bar is dragged.
						activeEventDetail.setManualId(scEventDetail.getManualId());
					}
					result.add(getJsonEventFromScEventAndDetail(scEvent, scEventDetail));
				}
			} else {
				result.add(getJsonEventFromScEvent(scEvent));
			}
		}
		return result;
	}
	
	// Placeholder row entry, dated in the past so it never shows
	private EventJSON getNewEvent() {
		EventJSON event = new EventJSON();
		// Id and row -1 match the first row added in getYValues, so dragging on that row reports
		// idY -1.
		event.setId(Long.valueOf(-1L));
		event.setIdY(Long.valueOf(-1L));
		event.setText(getProxy().getTranslation("NEW_EVENT"));
		event.setStart_date(FormatUtils.formatDateByPattern(Utils.addYearsToDateAndReturnNewDate(new Date(), -10),
				"MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatDateByPattern(Utils.addYearsToDateAndReturnNewDate(new Date(), -10),
				"MM/dd/yyyy HH:mm"));
		event.setDraggable(false);
		return event;
	}
	
	/**
	 * Bar for an event without details. Both the bar id and the row are the event id. The end is
	 * exclusive: an event from day 3 to day 5 gives a bar from day 3 at 00:00 to day 6 at 00:00.
	 */
	private EventJSON getJsonEventFromScEvent(ScEvent scEvent) {
		EventJSON event = new EventJSON();
		event.setId(scEvent.getId());
		event.setIdY(scEvent.getId());
		event.setText(new StringBuilder()
				.append(scEvent.getName())
				.append(", ")
				.append(scEvent.getNumParticipants())
				.append(" ")
				.append(getProxy().getTranslation("STC_PARTICIPANTS_NSP")).toString());
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(scEvent.getDateStart().atStartOfDay(),
				"MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(scEvent.getDateEnd().plusDays(1).atStartOfDay(),
				"MM/dd/yyyy HH:mm"));
		event.setDraggable(true);
		if (scEvent.getAvailable()) {
			event.setColor(getEjbProxy().getSTCEvent().getAvailableEventColor());
		} else {
			event.setColor(getEjbProxy().getSTCEvent().getBusyEventColor());
		}
		return event;
	}
	
	private EventJSON getJsonEventFromScEventAndDetail(ScEvent scEvent, ScEventDetail scEventDetail) {
		EventJSON event = new EventJSON();
		// Level 1 marks a detail bar. The TimelineEventChangedEvent handler uses the level to
		// choose between event and detail handling.
		event.setLevel(Integer.valueOf(1));
		event.setId(scEventDetail.getManualId());
		// A detail sits on the row of its event, so clicks and adds on it resolve to that event
		// through idY.
		event.setIdY(scEventDetail.getIdScEvent());
		// Only active details show the participant count and can be dragged. All other details
		// show the bare name and stay fixed.
		if (ScEventDetail.EventDetailStatus.fromCode(scEventDetail.getStatus()) == ScEventDetail.EventDetailStatus.ACTIVE) {
			event.setText(new StringBuilder()
					.append(scEvent.getName())
					.append(", ")
					.append(scEvent.getNumParticipants())
					.append(" ")
					.append(getProxy().getTranslation("STC_PARTICIPANTS_NSP")).toString());
			event.setDraggable(true);
		} else {
			event.setText(scEvent.getName());
			event.setDraggable(false);
		}
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(scEventDetail.getDateFrom().atStartOfDay(),
				"MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(scEventDetail.getDateTo().plusDays(1).atStartOfDay(),
				"MM/dd/yyyy HH:mm"));
		event.setColor(getEjbProxy().getSTCEventDetail().getColorForEventDetail(getMarinaProxy(), scEvent, scEventDetail));
		return event;
	}
	
	/**
	 * One row for the placeholder (-1), then one row per loaded event in load order.
	 */
	private List<YAxisValueJSON> getYValues() {
		List<YAxisValueJSON> result = new ArrayList<YAxisValueJSON>();
		result.add(new YAxisValueJSON(Long.valueOf(-1), getProxy().getTranslation("NEW_EVENT")));
		for (ScEvent event : events) {
			result.add(new YAxisValueJSON(event.getId(), event.getName()));
		}
		return result;
	}
	
	private void initData() {
		events = getProxy().getEjbProxy().getSTCEvent().getEvents(
				getMarinaProxy(), startDate, numDays,
				filter.getEvent(), filter.getEventType());
		
		List<Long> eventIds = getEjbProxy().getSTCEvent().getIdsFromEventList(events);
		// Event ids go into usedIds before getEventList assigns detail ids, so no detail bar gets
		// an id equal to one of these event ids.
		usedIds.addAll(eventIds);
		activeEventDetails = getEjbProxy().getSTCEventDetail().getActiveEventDetailsForEvents(eventIds);
	}
	
	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(Integer.valueOf(1));
		timelineConfig.setRoundPosition(true);
		timelineConfig.setDy(Integer.valueOf(30));
		timelineConfig.setSectionAutoheight(false);
		// One column per day, numDays columns in all.
		timelineConfig.setxSize(Integer.valueOf(numDays));
		timelineConfig.setStartDay(Integer.valueOf(startDate.getDayOfMonth()));
		// getMonthValue is 1-based, so a month value of 3 is sent as 2.
		timelineConfig.setStartMonth(Integer.valueOf(startDate.getMonthValue() - 1));
		timelineConfig.setStartYear(Integer.valueOf(startDate.getYear()));
		return timelineConfig;
	}
	
	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		// Touch support is enabled only outside the PC version, with swipe and tips turned off.
		if (!getProxy().isPcVersion()) {		//touch support!
			schedulerConfig.setTouchSupportEnabled(true);
			schedulerConfig.setTouchSwipeEnabled(false);
			schedulerConfig.setTouchTipsEnabled(false);
		}
		schedulerConfig.setDragCreate(true);
		schedulerConfig.setDragMove(true);
		schedulerConfig.setDragResize(true);
		schedulerConfig.setDoubleClickCreate(false);
		schedulerConfig.setMarkNow(false);
		schedulerConfig.setDisplayMarkedTimespans(true);
		schedulerConfig.setTooltipShowEnabled(false);
		schedulerConfig.setTimeBeforeTooltipShow(Integer.valueOf(700));
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(true));
		return schedulerConfig;
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		setStartDate(startDate.minusDays(numDays));
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		setStartDate(startDate.plusDays(numDays));
	}
	
	/**
	 * A new bar drawn by the user only opens the insert form and saves nothing itself. The
	 * exclusive end is turned into an inclusive last day: a 3-day drag from day d ends at day d+2.
	 */
	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		LocalDate dateFrom = event.getEventJSON().getStartLocalDate();
		LocalDate dateTo = event.getEventJSON().getEndLocalDate().minusDays(1);
		ScEvent existingEvent = getEventById(event.getEventJSON().getIdY());
		ScEvent newEvent = new ScEvent();
		newEvent.setDateStart(dateFrom);
		newEvent.setDateEnd(dateTo);
		// A bar drawn on a real event row copies that event's ScEvSub. On the placeholder row, idY
		// is -1, no event is found, and the new event gets none.
		if (existingEvent != null) {
			newEvent.setScEvSub(existingEvent.getScEvSub());
		}
		view.showEventInsertFormView(newEvent);
	}
	
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		// The lookup uses idY, so clicking a detail bar opens its parent event.
		ScEvent existingEvent = getEventById(event.getEventJSON().getIdY());
		if (existingEvent != null) {
			view.showEventInsertFormView(existingEvent);
		}
	}
	
	private ScEvent getEventById(Long scEventId) {
		for (ScEvent event : events) {
			if (event.getId().equals(scEventId)) {
				return event;
			}
		}
		return null;
	}
	
	private ScEventDetail getActiveEventDetailByIdScEventDetail(Long idScEventDetail) {
		for (ScEventDetail eventDetail : activeEventDetails) {
			if (NumberUtils.isEqualTo(eventDetail.getIdScEventDetail(), idScEventDetail)) {
				return eventDetail;
			}
		}
		return null;
	}
	
	private ScEventDetail getActiveEventDetailByManualId(Long manualId) {
		for (ScEventDetail eventDetail : activeEventDetails) {
			if (NumberUtils.isEqualTo(eventDetail.getManualId(), manualId)) {
				return eventDetail;
			}
		}
		return null;
	}
	
	/**
	 * Reloads after the form closes so that saved changes appear on the timeline.
	 */
	@Subscribe
	public void handleEvent(STCEvents.EventInsertFormCloseEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		// Level 0 is an event bar. Any other level is treated as a detail bar.
		if (event.getEventJSON().getLevel() == 0) {
			doActionOnScEventChange(event.getEventJSON());
		} else {
			doActionOnScEventDetailChange(event.getEventJSON());
		}
	}
	
	private LocalDate getFromDateFromEventJSON(EventJSON eventJSON) {
		return eventJSON.getStartLocalDate();
	}
	
	private LocalDate getToDateFromEventJSON(EventJSON eventJSON) {
		// Converts the exclusive end sent by the timeline back to the inclusive last day.
		return eventJSON.getEndLocalDate().minusDays(1);
	}
	
	/**
	 * Only sets the new dates on the in-memory event and opens the form. This method does not save
	 * the event.
	 */
	private void doActionOnScEventChange(EventJSON eventJSON) {
		ScEvent existingEvent = getEventById(eventJSON.getIdY());
		if (existingEvent != null) {
			existingEvent.setDateStart(getFromDateFromEventJSON(eventJSON));
			existingEvent.setDateEnd(getToDateFromEventJSON(eventJSON));
			view.showEventInsertFormView(existingEvent);
		}
	}
	
	/**
	 * Non-active detail bars and bars whose manual id matches no cached active detail are ignored
	 * without a refresh.
	 */
	private void doActionOnScEventDetailChange(EventJSON eventJSON) {
		if (!eventJSON.isDraggable()) {
			return;
		}
		ScEventDetail scEventDetail = getActiveEventDetailByManualId(eventJSON.getId());
		if (scEventDetail == null) {
			return;
		}
		
		if (scEventDetail != null) {
			scEventDetail.setDateFrom(getFromDateFromEventJSON(eventJSON));
			scEventDetail.setDateTo(getToDateFromEventJSON(eventJSON));
			try {
				// The check either updates the detail or throws a CheckException, whose message is
				// shown as a warning. The refresh below runs in both cases, so the bar shows the
				// dates that were stored.
				getEjbProxy().getSTCEventDetail().checkAndUpdateEventDetail(getMarinaProxy(), scEventDetail);
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			} catch (CheckException e) {
				view.showWarning(e.getMessage());
			}
		}
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only the date field moves the window. The event and eventType filters take effect on the
		// next search.
		if ("dateRes".equals(event.getPropertyID())) {
			setStartDate(view.getDate());
		}
	}
	
	/**
	 * Also writes the date back to the view's date field, then reloads.
	 */
	public void setStartDate(LocalDate date) {
		this.startDate = date;
		view.setDate(date);
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only resets the filter fields. Nothing is reloaded until the next search.
		view.clearFilters();
	}
	
	public LocalDate getStartDate() {
		return startDate;
	}
	
}

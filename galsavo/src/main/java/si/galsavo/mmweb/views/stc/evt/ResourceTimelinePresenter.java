/*
 * Drives a weekly planning timeline that shows events, their detail periods and the resources
 * booked for them, and reacts to clicks, drags and filter changes coming from the view. initData
 * reloads events, active details and resources for the window starting at startDate.
 * updateTimelineData turns them into timeline items whose idY tag (EVENT_ID, EVENT_DETAIL_ID or
 * RESOURCE_ID) tells the handlers which kind of item was touched. selectedEventJson is shared
 * state: it sets highlight colors, which resource texts are emphasized, whether drag-create is on,
 * and which event a newly drawn booking belongs to. Resource edits only open insert forms, and
 * data is reloaded on save or form-close events, search clicks and date changes.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.ScBoatResource;
import si.galsavo.mm.entities.ScCustomResource;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mm.entities.ScRoomResource;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mm.util.CommonUtils;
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
import si.galsavo.mmweb.js.timeline.TimelineEventRightClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ResourceTimelinePresenter extends BasePresenter {

	/**
	 * Window length in days; initNumDays picks between these two by view width, and both are set
	 * to 7.
	 */
	private static final int NUM_DAYS = 7;
	private static final int NUM_DAYS_MOBILE = 7;
	private static final String EVENT_COLOR = "#1796b0";
	private static final String TEXT_COLOR = "white";
	private static final String EVENT_COLOR_SELECTED = "yellow";
	private static final String TEXT_COLOR_SELECTED = "black";
	/**
	 * Resource type colors are used both for the view's filter captions and, through
	 * getResourceColor, as the background of resource items.
	 */
	private static final String RESTYPE_BOAT_COLOR = "SteelBlue";
	private static final String RESTYPE_INSTRUCTOR_COLOR = "SeaGreen";
	private static final String RESTYPE_ROOM_COLOR = "RosyBrown";
	private static final String RESTYPE_CUSTOM_COLOR = "BlueViolet";
	
	/**
	 * Negative Y ids tag each item's kind so the click, right-click and change handlers can
	 * dispatch on getIdY; only EVENT_ID gets a labelled Y-axis row in getYValues.
	 */
	private static final Long EVENT_ID = -1L;
	private static final Long RESOURCE_ID = -2L;
	private static final Long EVENT_DETAIL_ID = -3L;
	
	private ResourceTimelineView view;
	private TimelineComponentJS timeline;
	
	/**
	 * Monday of the displayed window; every reload and config is computed from it together with
	 * numDays.
	 */
	private LocalDate startDate;
	private int numDays;
	
	/**
	 * Loaded by initData on each refresh and read by the item builders and the click handlers
	 * until the next reload.
	 */
	private List<ScEvent> events;
	private List<ScEventDetail> activeEventDetails;
	private List<VScEventRes> resources;
	
	/**
	 * Ids already taken by loaded events and details, plus generated ones; nothing in this class
	 * removes entries, so ids reserved on earlier refreshes stay reserved.
	 */
	private Set<Long> usedIds;
	
	/**
	 * Currently highlighted timeline item, or null; level 1 marks a detail item whose id2 holds
	 * the parent event id.
	 */
	private EventJSON selectedEventJson;
	
	/**
	 * Set by the view's show toggles and read only when initData reloads resources, so a toggle
	 * has no visible effect until the next refresh.
	 */
	private Boolean showBoats = true;
	private Boolean showRooms = true; 
	private Boolean showInstructors = true;
	private Boolean showCustom = true;
	
	/**
	 * Filter bean handed to view.initView; its event and event type restrict the event query and
	 * the whole bean is passed to the resource query.
	 */
	private VScEventRes filter;
	
	public ResourceTimelinePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ResourceTimelineView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		usedIds = new HashSet<Long>();
		
		// The start is the Monday of the database's current date, not the client's clock.
		startDate = getWeekMonday(getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate());
		numDays = initNumDays();
		selectedEventJson = null;
		
		filter = new VScEventRes();
		
		view.setViewCaption(proxy.getTranslation("STC_EVENT_PLANNING"));
		view.initView(filter);
		initViewResourceCaptions();
		// initTimeline must run before initFilters: it loads events through initData, and
		// getDataSourceMap builds the event filter source from that list.
		initTimeline();
		view.initFilters(getDataSourceMap());
		view.setDate(startDate);
	}
	
	/**
	 * Builds the filter data sources keyed by name; the event source wraps the events currently
	 * loaded, so it reflects the window shown at construction time.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		ListDataSource<ScEvent> eventListDataSource = new ListDataSource<ScEvent>(events, ScEvent.class);
		dataSourceMap.put("event", eventListDataSource);
		ListDataSource<ScEvType> etListDataSource = new ListDataSource<ScEvType>(
				getProxy().getEjbProxy().getSTCEvent().getAllEvTypes(), ScEvType.class);
		dataSourceMap.put("eventType", etListDataSource);
		
		List<VScEventRes> resList = getProxy().getEjbProxy().getSTCEvent().getEventResources(
				startDate, numDays, true, true, true, true, filter);
		
		ListDataSource<ScBoatResource> boatResListDataSource = new ListDataSource<ScBoatResource>(
				getResourcesByType(resList, ScBoatResource.class), ScBoatResource.class);
		dataSourceMap.put("boatRes", boatResListDataSource);
		ListDataSource<ScInstructorResource> instructorResListDataSource = new ListDataSource<ScInstructorResource>(
				getResourcesByType(resList, ScInstructorResource.class), ScInstructorResource.class);
		dataSourceMap.put("instructorRes", instructorResListDataSource);
		ListDataSource<ScRoomResource> roomResListDataSource = new ListDataSource<ScRoomResource>(
				getResourcesByType(resList, ScRoomResource.class), ScRoomResource.class);
		dataSourceMap.put("roomRes", roomResListDataSource);
		ListDataSource<ScCustomResource> customResListDataSource = new ListDataSource<ScCustomResource>(
				getResourcesByType(resList, ScCustomResource.class), ScCustomResource.class);
		dataSourceMap.put("customRes", customResListDataSource);
		
		return dataSourceMap;
	}
	
	/**
	 * Asks the resource service for resources of the given class, passing an empty sort-state map,
	 * and returns that list as is.
	 */
	private <T extends ScResource> List<T> getResourcesByType(List<VScEventRes> resList, Class<T> resourceClass) {
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<String, Boolean>();
		return getProxy().getEjbProxy().getSTCResource().getResources(
				resourceClass, propSortStates);
	}
	
	/**
	 * Pairs each resource type's locale-specific name with the same color getResourceColor uses,
	 * so the filter captions match the item colors.
	 */
	private void initViewResourceCaptions() {
		ScResType boatResType = getProxy().getEjbProxy().getSTCUtil().find(ScResType.class, 2L);
		view.setBoatParams(CommonUtils.getValueFromValueNameRetrievableBasedOnLocale(getProxy().getLocale(), boatResType), RESTYPE_BOAT_COLOR);
		ScResType roomResType = getProxy().getEjbProxy().getSTCUtil().find(ScResType.class, 1L);
		view.setRoomParams(CommonUtils.getValueFromValueNameRetrievableBasedOnLocale(getProxy().getLocale(), roomResType), RESTYPE_ROOM_COLOR);
		ScResType instructorType = getProxy().getEjbProxy().getSTCUtil().find(ScResType.class, 3L);
		view.setInstructorParams(CommonUtils.getValueFromValueNameRetrievableBasedOnLocale(getProxy().getLocale(), instructorType), RESTYPE_INSTRUCTOR_COLOR);
		view.setCustomParams(getProxy().getTranslation("OTHER_P"), RESTYPE_CUSTOM_COLOR);
	}
	
	/**
	 * Moves the date to the Monday of its Calendar week, e.g. a Wednesday becomes the Monday two
	 * days earlier. The week follows the default locale's first day, so where weeks start on
	 * Sunday, a Sunday maps to the following Monday.
	 */
	private LocalDate getWeekMonday(LocalDate date) {
		Calendar c = Calendar.getInstance();
		c.setTime(DateUtils.convertLocalDateToDate(date));
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		Date newDate = c.getTime();
		return DateUtils.convertDateToLocalDate(newDate);
	}
	
	/**
	 * A view narrower than 600 pixels selects the mobile day count.
	 */
	private int initNumDays() {
		return view.getViewWidth() < 600 ? NUM_DAYS_MOBILE : NUM_DAYS;
	}
	
	private void initTimeline() {
		// timeline is assigned before updateTimelineData because initData may clear the selection,
		// which calls timeline.setDragCreate and setEventColor.
		timeline = new TimelineComponentJS(getPresenterEventBus());
		timeline.getState().setSchedulerConfig(getSchedulerConfiguration());
		// Only the component state is filled here; no updateTimeline push is needed because the
		// component is added to the view afterwards.
		updateTimelineData();
		timeline.setTimeStep(getProxy().getEjbProxy().getSettings().getStcTimeStep(false));
		timeline.setStartHour(getProxy().getEjbProxy().getSettings().getStcStartHour(false));
		view.addTimelineView(timeline);
	}
	
	/**
	 * Reloads data and replaces the config, Y rows and items in the component state; callers after
	 * construction must also push the state, as refreshView does.
	 */
	private void updateTimelineData() {
		initData();
		timeline.getState().setTimelineConfig(getTimelineConfiguration());
		timeline.getState().setyAxisValueJSONList(getYValues());
		timeline.getState().setEventJSONList(getItems());
	}
	
	private void refreshView() {
		updateTimelineData();
		timeline.updateTimeline();
	}
	
	/**
	 * Scans upward from 0 and reserves the first id not yet in usedIds, e.g. with {0,1,3} used it
	 * returns 2 and adds it. Returns null if every id below 10,000,000 is taken.
	 */
	private Long getFirstAvailableIdFromUsedIds() {
		for (long i = 0; i < 10000000; i++) {
			if (!usedIds.contains(i)) {
				usedIds.add(i);
				return i;
			}
		}
		return null;
	}
	
	/**
	 * Event and detail items come first, followed by resource items.
	 */
	private List<EventJSON> getItems() {
		List<EventJSON> result = new ArrayList<EventJSON>();
		addEventsToList(result);
		addResourcesToList(result);
		return result;
	}
	
	/**
	 * Returns the event id the selection refers to: the id for a non-detail item, the parent id2
	 * for a detail item, and 0 when nothing is selected.
	 */
	private Long getEventIdFromSelectedEventJson() {
		if (selectedEventJson == null) {
			return 0L;
		}
		if (selectedEventJson.getLevel() == 0) {
			return selectedEventJson.getId();
		}
		return selectedEventJson.getId2();
	}
	
	/**
	 * One draggable item per loaded resource booking, colored by resource type; bookings of the
	 * selected event get the highlight color as their text color.
	 */
	private void addResourcesToList(List<EventJSON> list) {
		for (VScEventRes r : resources) {
			EventJSON event = new EventJSON();
			// The id is negated so resource items do not share ids with event items; findEventRes
			// negates it back, e.g. booking 42 becomes item -42 and is looked up again as 42.
			event.setId(-r.getId());
			event.setIdY(RESOURCE_ID);
			event.setText(r.getResourceName());
			event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(r.getTimeStart(), "MM/dd/yyyy HH:mm"));
			event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(r.getTimeEnd(), "MM/dd/yyyy HH:mm"));
			event.setDraggable(true);
			event.setColor(getResourceColor(r.getResTypeCode()));
			if (r.getScEventId().equals(getEventIdFromSelectedEventJson())) {
				event.setTextColor(EVENT_COLOR_SELECTED);
			} else { 
				event.setTextColor(TEXT_COLOR);
			}
			event.setEventResource(true);
			event.setEventName(r.getEventName());
			list.add(event);
		}
	}
	
	/**
	 * Maps the resource type code to its color; any unknown code falls back to the general event
	 * color.
	 */
	private String getResourceColor(String resTypeCode) {
		switch (resTypeCode) {
			case "B" : return RESTYPE_BOAT_COLOR;
			case "R" : return RESTYPE_ROOM_COLOR;
			case "I" : return RESTYPE_INSTRUCTOR_COLOR;
			case "C" : return RESTYPE_CUSTOM_COLOR;
			default : return EVENT_COLOR;
		}
	}
	
	/**
	 * Filters the details loaded by initData down to those belonging to one event.
	 */
	private List<ScEventDetail> getActiveEventDetailsForEvent(Long idScEvent) {
		List<ScEventDetail> eventDetails = new ArrayList<ScEventDetail>();
		for (ScEventDetail eventDetail : activeEventDetails) {
			if (NumberUtils.isEqualTo(eventDetail.getIdScEvent(), idScEvent)) {
				eventDetails.add(eventDetail);
			}
		}
		return eventDetails;
	}
	
	/**
	 * Refreshes each event's participant count and availability before building its items. An
	 * event with active details becomes one item per detail period; otherwise it becomes a single
	 * item spanning the whole event.
	 */
	private void addEventsToList(List<EventJSON> list) {
		for (ScEvent scEvent : events) {
			scEvent.setNumParticipants(getEjbProxy().getSTCEnroll()
						.getEvParticipantsResultCount(scEvent, ScEventParticipant.ParticipationStatus.Denied).intValue());
			scEvent.setAvailable(getEjbProxy().getSTCEvent().isEventAvailable(scEvent,
						getEjbProxy().getUtils().getCurrentDBLocalDate(), getMarinaProxy()));
			//get additional data if they exist
			if (getEjbProxy().getSTCEventDetail().hasEventAnyActiveDetails(scEvent.getId())) {
				// The returned list can contain details without a database id; those get a
				// generated id from usedIds and are flagged as manually created, so clicks on them
				// are ignored.
				List<ScEventDetail> allEventDetails = getEjbProxy().getSTCEventDetail()
						.getActiveAndNonActiveEventDetailsForEvent(scEvent, 
								getActiveEventDetailsForEvent(scEvent.getId()));
				for (ScEventDetail scEventDetail : allEventDetails) {
					boolean idManualCreated = false;
					if (scEventDetail.getIdScEventDetail() == null) {
						scEventDetail.setIdScEventDetail(getFirstAvailableIdFromUsedIds());
						idManualCreated = true;
					}
					list.add(getJsonEventFromScEventAndDetail(scEvent, scEventDetail, idManualCreated));
				}
			} else {
				list.add(getJsonEventFromScEvent(scEvent));
			}
		}
	}
	
	/**
	 * Builds the item for an event with no details, labelled with its name and participant count.
	 */
	private EventJSON getJsonEventFromScEvent(ScEvent scEvent) {
		EventJSON event = new EventJSON();
		event.setId(scEvent.getId());
		event.setIdY(EVENT_ID);
		event.setText(new StringBuilder(String.valueOf(scEvent.getName()))
				.append(", ").append(scEvent.getNumParticipants())
				.append(" ").append(getProxy().getTranslation("STC_PARTICIPANTS_NSP")).toString());
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(scEvent.getDateStart().atStartOfDay(), "MM/dd/yyyy HH:mm"));
		// The end is midnight after dateEnd so the last day is fully covered: an event from the
		// 3rd to the 5th spans 03 00:00 to 06 00:00.
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(scEvent.getDateEnd().plusDays(1).atStartOfDay(), "MM/dd/yyyy HH:mm"));
		event.setDraggable(false);
		if (scEvent.getId().equals(getEventIdFromSelectedEventJson())) {
			event.setColor(EVENT_COLOR_SELECTED);
			event.setTextColor(TEXT_COLOR_SELECTED);
		} else {
			event.setColor(getEventColor(scEvent));
			event.setTextColor(TEXT_COLOR);
		}
		return event;
	}
	
	/**
	 * A null event or one not marked available gets the busy color.
	 */
	private String getEventColor(ScEvent event) {
		if(event != null && event.getAvailable()) {
			return getEjbProxy().getSTCEvent().getAvailableEventColor();
		} else {
			return getEjbProxy().getSTCEvent().getBusyEventColor();
		}
	}
	
	/**
	 * Builds a level-1 item for one detail period, keeping the parent event id in id2 so selection
	 * and coloring can reach the event.
	 */
	private EventJSON getJsonEventFromScEventAndDetail(ScEvent scEvent, ScEventDetail scEventDetail, boolean idManualCreated) {
		EventJSON event = new EventJSON();
		event.setLevel(1);
		event.setId(scEventDetail.getIdScEventDetail());
		event.setIdY(EVENT_DETAIL_ID);
		event.setId2(scEvent.getId());
		event.setIdManualCreated(idManualCreated);
		// Generated-id details show only the event name, while stored details also show the
		// participant count.
		if (!idManualCreated) { 
			event.setText(new StringBuilder(String.valueOf(scEvent.getName()))
					.append(", ").append(scEvent.getNumParticipants())
					.append(" ").append(getProxy().getTranslation("STC_PARTICIPANTS_NSP")).toString());
		} else {
			event.setText(scEvent.getName());
		}
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(scEventDetail.getDateFrom().atStartOfDay(), "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(scEventDetail.getDateTo().plusDays(1).atStartOfDay(), "MM/dd/yyyy HH:mm"));
		event.setDraggable(false);
		// The detail id is compared with the selected item's id, whatever that item's level.
		if (NumberUtils.isEqualTo(scEventDetail.getIdScEventDetail(), selectedEventJson == null ? null : selectedEventJson.getId())) {
			event.setColor(EVENT_COLOR_SELECTED);
			event.setTextColor(TEXT_COLOR_SELECTED);
		} else {
			event.setColor(getEjbProxy().getSTCEventDetail().getColorForEventDetail(getMarinaProxy(), scEvent, scEventDetail));
			event.setTextColor(TEXT_COLOR);
		}
		return event;
	}

	private List<YAxisValueJSON> getYValues(){
		List<YAxisValueJSON> result = new ArrayList<YAxisValueJSON>();
		result.add(new YAxisValueJSON(EVENT_ID, getProxy().getTranslation("EVENT_NP")));
		return result;
	}
	
	/**
	 * Order matters: event ids are needed to load details, and both id lists must be reserved in
	 * usedIds before addEventsToList generates ids for details without one.
	 */
	private void initData() {
		events = getProxy().getEjbProxy().getSTCEvent().getEvents(getMarinaProxy(), startDate,
				numDays, filter.getEvent(), filter.getEventType());
		List<Long> eventIds = getEjbProxy().getSTCEvent().getIdsFromEventList(events);
		usedIds.addAll(eventIds);
		activeEventDetails = getEjbProxy().getSTCEventDetail().getActiveEventDetailsForEvents(eventIds);
		List<Long> eventDetailIds = getEjbProxy().getSTCEventDetail().getIdsFromEventDetailList(activeEventDetails);
		usedIds.addAll(eventDetailIds);
		resources = getProxy().getEjbProxy().getSTCEvent().getEventResources(startDate,
				numDays, showBoats, showRooms, showInstructors, showCustom, filter);
		// A selection that no longer appears in the new window is dropped and resource text colors
		// reset, which also turns drag-create off.
		if (!isSelectedEventJsonPresentOnView(eventIds, eventDetailIds)) {
			setSelectedEvent(null);
			updateResourceTextColor(TEXT_COLOR);
		}
	}
	
	/**
	 * Matches by level: a level-0 selection is looked up among event ids, a level-1 selection
	 * among detail ids, so equal numbers of different kinds do not match.
	 */
	private boolean isSelectedEventJsonPresentOnView(List<Long> eventIds, List<Long> eventDetailIds) {
		if (selectedEventJson == null) {
			return false;
		}
		for (Long eventId : eventIds) {
			if (selectedEventJson.getLevel() == 0 && selectedEventJson.getId().equals(eventId)) {
				return true;
			}
		}
		for (Long eventDetailId : eventDetailIds) {
			if (selectedEventJson.getLevel() == 1 && selectedEventJson.getId().equals(eventDetailId)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Every selection change goes through here so drag-create stays enabled exactly while
	 * something is selected.
	 */
	private void setSelectedEvent(EventJSON eventJson) {
		this.selectedEventJson = eventJson;
		updateTimelineDragCreate();
	}
	
	/**
	 * One column per day for numDays days, starting at startDate.
	 */
	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setDy(1);
		timelineConfig.setSectionAutoheight(false);
		timelineConfig.setxSize(numDays);
		timelineConfig.setStartDay(startDate.getDayOfMonth());
		// The month is sent zero-based, so a March start date is sent as 2.
		timelineConfig.setStartMonth(startDate.getMonthValue() - 1);
		timelineConfig.setStartYear(startDate.getYear());
		timelineConfig.setCurrentView("week");
		return timelineConfig;
	}
	
	/**
	 * Static scheduler behaviour; touch options are applied only outside the PC version.
	 */
	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		schedulerConfig.getLocale().getLabels().setNew_event(getProxy().getTranslation("STC_ADD_EVENTRES"));
		
		if (!getProxy().isPcVersion()) {
			schedulerConfig.setTouchSupportEnabled(true);
			schedulerConfig.setTouchSwipeEnabled(false);
			schedulerConfig.setTouchTipsEnabled(false);
		}
		
		// Drag-create starts off and is switched by updateTimelineDragCreate once an item is
		// selected.
		schedulerConfig.setDragCreate(false);
		schedulerConfig.setDragMove(true);
		schedulerConfig.setDragResize(true);
		schedulerConfig.setDoubleClickCreate(false);
		schedulerConfig.setMarkNow(false);
		schedulerConfig.setDisplayMarkedTimespans(true);
		schedulerConfig.setTooltipShowEnabled(false);
		schedulerConfig.setTimeBeforeTooltipShow(700);
		schedulerConfig.setSelect(false);
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(true));
		
		return schedulerConfig;
	}
	
	//Event handlers
	
	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		// Only moves the view's date by one window; startDate and the data are updated in the
		// dateRes field-change handler, not here.
		view.setDate(startDate.minusDays(numDays));
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		view.setDate(startDate.plusDays(numDays));
	}
	
	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		// A drawn item becomes an unsaved booking for the selected event (null if none is
		// selected), dated from the drawn start; it is only shown in the insert form.
		ScEventRes newEventRes = new ScEventRes();
		newEventRes.setScEvent(getSelectedEvent());
		newEventRes.setDateRes(event.getEventJSON().getStartLocalDate());
		newEventRes.setTimeStart(event.getEventJSON().getStartLocalDateTime());
		newEventRes.setTimeEnd(event.getEventJSON().getEndLocalDateTime());
		handleEventResEdit(newEventRes);
	}
	
	private void handleEventResEdit(ScEventRes newEventRes) {
		view.showEventResInsertFormView(newEventRes);
	}
	
	@Subscribe
	public void handleEvent(TimelineEventRightClickedEvent event) {
		// Right-clicks act only on plain event items; detail and resource items are ignored.
		if (event.getEventJSON().getIdY().equals(EVENT_ID)) {
			handleEventRightClick(event.getEventJSON());
		}
	}
	
	private void handleEventRightClick(EventJSON event) {
		// The event is reloaded from the database, and nothing opens if it no longer exists.
		ScEvent scEvent = getEjbProxy().getUtils().findEntity(ScEvent.class, event.getId());
		if (Objects.nonNull(scEvent)) {
			view.showEventFormView(scEvent);
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventWriteToDBSuccessEvent event) {
		// A saved event reloads the whole window and pushes it to the client.
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		// Event and stored detail items toggle the selection, and resource items open their
		// booking form.
		if (event.getEventJSON().getIdY().equals(EVENT_ID)) {
			handleEventClick(event.getEventJSON());
		} else if (event.getEventJSON().getIdY().equals(EVENT_DETAIL_ID)) {
			// Items with generated ids have no stored detail, so they cannot be selected.
			if (event.getEventJSON().isIdManualCreated()) {
			   return;
			}
			handleEventClick(event.getEventJSON());
		} else if (event.getEventJSON().getIdY().equals(RESOURCE_ID)) {
			handleResourceClick(event.getEventJSON());
		}
		
	}
	
	private void handleResourceClick(EventJSON eventJSON) {
		ScEventRes eventRes = findEventRes(eventJSON);
		if (eventRes != null) {
			view.showEventResInsertFormView(eventRes);
		}
	}
	
	private ScEventRes findEventRes(EventJSON eventJSON) {
		// Negates the item id back to the booking id assigned in addResourcesToList.
		return getProxy().getEjbProxy().getSTCUtil().find(ScEventRes.class, -eventJSON.getId());
	}
	
	/**
	 * Toggles the selection: clicking the selected item clears it, and clicking another moves the
	 * highlight. The previous item and its bookings are first restored to normal colors while
	 * selectedEventJson still points to it.
	 */
	private void handleEventClick(EventJSON event) {
		if (selectedEventJson != null) {
			// The previous item's normal background is recomputed, because it depends on
			// availability or detail state.
			timeline.setEventColor(selectedEventJson.getId(), getColorFromEventJson(selectedEventJson), TEXT_COLOR);
			updateResourceTextColor(TEXT_COLOR);
		}
		Long newSelectedEventId = event.getId();
		// Ids are compared without level, so a detail and an event sharing a number count as the
		// same item here.
		if (!NumberUtils.isEqualTo(newSelectedEventId, selectedEventJson == null ? null : selectedEventJson.getId())) {
			timeline.setEventColor(newSelectedEventId, EVENT_COLOR_SELECTED, TEXT_COLOR_SELECTED);
			setSelectedEvent(event);
			updateResourceTextColor(EVENT_COLOR_SELECTED);
		} else {
			// The clicked item's colors were already restored above, so clearing the field
			// completes the deselect.
			setSelectedEvent(null);
		}
	}
	
	/**
	 * Recomputes an item's unselected background: event availability for level 0, the detail
	 * service's color from parent and detail ids otherwise.
	 */
	private String getColorFromEventJson(EventJSON eventJson) {
		if (eventJson.getLevel() == 0 ) {
			return getEventColor(getEventIfExists(eventJson.getId()));
		} else {
			return getEjbProxy().getSTCEventDetail().getColorForEventDetail(getMarinaProxy(), eventJson.getId2(), eventJson.getId());
		}
	}
	
	/**
	 * Looks only in the events currently loaded; returns null if absent, which getEventColor shows
	 * as busy.
	 */
	private ScEvent getEventIfExists(Long eventId) {
		for (ScEvent event : events) {
			if (event.getId().equals(eventId)) {
				return event;
			}
		}
		return null;
	}
	
	/**
	 * With no selection, every booking gets normal text; otherwise only bookings of the selected
	 * event are recolored, with the given color.
	 */
	private void updateResourceTextColor(String textColor) {
		for (VScEventRes res : resources) {
			if (selectedEventJson == null) {
				timeline.setEventColor(-res.getId(), null, TEXT_COLOR);
			} else if (getEventIdFromSelectedEventJson().equals(res.getScEventId())) {
				timeline.setEventColor(-res.getId(), null, textColor);
			}
		}
	}
	
	private void updateTimelineDragCreate() {
		timeline.setDragCreate(selectedEventJson != null);
	}
	
	/**
	 * No selection (id 0) yields null; otherwise the event is loaded fresh from the database.
	 */
	private ScEvent getSelectedEvent() {
		Long eventId = getEventIdFromSelectedEventJson();
		return NumberUtils.isEmptyOrZero(eventId) ? null :
				getProxy().getEjbProxy().getSTCUtil().find(ScEvent.class, eventId);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Any date not equal to startDate is snapped to its Monday and reloaded, e.g. picking
		// Wednesday of the shown week resets startDate to the same Monday and refreshes.
		if ("dateRes".equals(event.getPropertyID())) {
			if (!view.getDate().isEqual(startDate)) {
				startDate = getWeekMonday(view.getDate());
				refreshView();
			}
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventResInsertFormCloseEvent event) {
		// Closing the booking form refreshes even when nothing was saved, discarding drag
		// positions that were not stored.
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventResRoomShowEvent event) {
		// Only stores the flag; the next refresh applies it.
		showRooms = event.getValue();
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventResInstructorShowEvent event) {
		showInstructors = event.getValue();
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventResBoatShowEvent event) {
		showBoats = event.getValue();
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventResCustomShowEvent event) {
		showCustom = event.getValue();
	}
	
	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		// Only moved or resized resource items are handled; event items are not draggable.
		if (event.getEventJSON().getIdY().equals(RESOURCE_ID)) {
			handleResourceChanged(event.getEventJSON());
		}
	}
	
	/**
	 * Copies the new date and times onto the loaded booking and opens it in the form; nothing is
	 * written here, and a refresh redraws the stored times.
	 */
	private void handleResourceChanged(EventJSON eventJSON) {
		ScEventRes event = findEventRes(eventJSON);
		if (event != null) {
			event.setDateRes(eventJSON.getStartLocalDate());
			event.setTimeStart(eventJSON.getStartLocalDateTime());
			event.setTimeEnd(eventJSON.getEndLocalDateTime());
			handleEventResEdit(event);
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Reloads with the current filter values and show flags.
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears the view's filter fields; the timeline keeps its data until the next
		// refresh.
		view.clearFilters();
	}
	
	//getters and setters
	
	public LocalDate getStartDate() {
		return startDate;
	}
	
	public void setStartDate(LocalDate date) {
		// Sets the view's date to that week's Monday; startDate itself changes only when the
		// dateRes change handler runs.
		view.setDate(getWeekMonday(date));
	}
}

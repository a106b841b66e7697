/*
 * Presenter for a table reservation timeline: tables form the rows and reservations are drawn as
 * events. The constructor runs init, which creates the filter form presenter through the view and
 * sets the scheduler options once. It then calls updateTimelineData, which loads reservations and
 * tables into currentReservations and currentTables and fills the component state from those two
 * lists. Subscribed handlers respond to timeline clicks, drags and new events by opening
 * reservation or table forms. Back and forward buttons, form-close events and the refresh event
 * rebuild the data through refreshView.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.js.timeline.EventJSON;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.SchedulerConfig;
import si.galsavo.mmweb.js.timeline.TimelineButtonBackClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineButtonForwardClickEvent;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.js.timeline.TimelineConfig;
import si.galsavo.mmweb.js.timeline.TimelineEventAddedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventChangedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineEventMouseHoldEvent;
import si.galsavo.mmweb.js.timeline.TimelineExportConfigConfirmEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.TimelineYScaleClickEvent;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;

public class FbReservationTimelinePresenter extends BasePresenter {

	private FbReservationTimelineView view;
	private TimelineComponentJS timelineComponent;

	/**
	 * Filled by getResultList and read by getYValues, getEvents and the y-scale click handler.
	 */
	private List<VFbReservation> currentReservations;
	private List<VFbTable> currentTables;

	private VFbReservation fbReservationFilterData;

	private FbReservationTimelineFilterFormPresenter fbReservationTimelineFilterFormPresenter;

	public FbReservationTimelinePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbReservationTimelineView view,
			VFbReservation fbReservationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbReservationFilterData = fbReservationFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		fbReservationTimelineFilterFormPresenter = view.addFbReservationTimelineFilterFormView(getProxy(), fbReservationFilterData);
		// The component posts its timeline events on the presenter event bus, which is how the
		// handleEvent methods below receive them.
		timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		updateTimelineData();

		// By this point the component state already holds both the scheduler config and the first
		// data load.
		view.addTimelineView(timelineComponent);
	}

	private String getViewCaption() {
		return getProxy().getTranslation("TABLE_RESERVATION_NP");
	}

	private void updateTimelineData() {
		// Must run first, since getYValues and getEvents read the lists this call fills.
		getResultList();
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		timelineComponent.getState().setyAxisValueJSONList(getYValues());
		timelineComponent.getState().setEventJSONList(getEvents());
	}

	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		// Creating, moving and resizing by drag are allowed only for a marina master, while
		// double-click creation is always on.
		schedulerConfig.setDragCreate(getProxy().isMarinaMaster());
		schedulerConfig.setDragMove(getProxy().isMarinaMaster());
		schedulerConfig.setDragResize(getProxy().isMarinaMaster());
		schedulerConfig.setDoubleClickCreate(true);
		schedulerConfig.setMarkNow(true);
		schedulerConfig.setDisplayMarkedTimespans(true);
		schedulerConfig.setTooltipShowEnabled(true);
		schedulerConfig.setTimeBeforeTooltipShow(700);
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(true));
		return schedulerConfig;
	}

	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		setTimelineConfigBasedOnFilterTimeUnit(timelineConfig);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setDy(30);
		timelineConfig.setSectionAutoheight(false);
		timelineConfig.setMarkWeekends(true);
		//set start date
		LocalDateTime startDate = fbReservationFilterData.getDateFromFilter();
		timelineConfig.setStartDay(startDate.getDayOfMonth());
		// getMonthValue returns 1 to 12, so the value passed runs from 0 to 11; March becomes 2.
		timelineConfig.setStartMonth(startDate.getMonthValue() - 1);
		timelineConfig.setStartYear(startDate.getYear());
		return timelineConfig;
	}

	private void setTimelineConfigBasedOnFilterTimeUnit(TimelineConfig timelineConfig) {
		FbReservation.TimeUnit timeUnit = FbReservation.TimeUnit.fromCode(fbReservationFilterData.getTimeUnit());
		// Any time unit other than hour, half hour or quarter hour falls back to the day layout.
		switch (timeUnit) {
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

	private void setTimelineConfigForDaysUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setxStart(0);
		timelineConfig.setxSize(fbReservationFilterData.getNumberOfDays());
	}

	private void setTimelineConfigForHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("hour");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(1);
		// With hour steps, xStart is the first hour and xSize the number of hours; a filter from 8
		// to 22 gives start 8 and size 14.
		timelineConfig.setxStart(getHourFrom());
		timelineConfig.setxSize(getHoursDifference());
	}

	private Integer getHourFrom() {
		// Reads the start hour from the filter form presenter's data, while getHoursDifference
		// reads fbReservationFilterData.
		return fbReservationTimelineFilterFormPresenter.getFbReservationFilterData().getHourFromFilter();
	}

	private Integer getHoursDifference() {
		return fbReservationFilterData.getHourToFilter() - fbReservationFilterData.getHourFromFilter();
	}

	private void setTimelineConfigForHalfHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(30);
		// Start and size are counted in 30-minute steps, so each hour is doubled; hours 8 to 22
		// give start 16 and size 28.
		timelineConfig.setxStart(getHourFrom() * 2);
		timelineConfig.setxSize(getHoursDifference() * 2);
	}

	private void setTimelineConfigForQuarterHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute");
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(15);
		// Counted in 15-minute steps, so each hour is multiplied by four; hours 8 to 22 give start
		// 32 and size 56.
		timelineConfig.setxStart(getHourFrom() * 4);
		timelineConfig.setxSize(getHoursDifference() * 4);
	}

	private void getResultList() {
		currentReservations = getEjbProxy().getFbReservation().getFbReservationFilterResultList(getMarinaProxy(), -1, -1, fbReservationFilterData, null);
		// Reservations load first because the free-table filter below reads currentReservations.
		currentTables = getEjbProxy().getFbLocation().getFbTableFilterResultList(getMarinaProxy(), -1, -1, getTableFilterData(), null);
		if(Utils.getPrimitiveFromBoolean(fbReservationFilterData.getFilterOnlyFreeTables())) {
			// A table counts as occupied if any reservation in the filtered result refers to it,
			// whatever that reservation's times are.
			currentTables = getOnlyFreeTablesFromTables(currentTables);
		}
	}

	private VFbTable getTableFilterData() {
		VFbTable tableFilterData = new VFbTable();
		tableFilterData.setNnlocationId(getProxy().getLocationId());
		tableFilterData.setIdFbLocation(fbReservationFilterData.getIdFbLocation());
		tableFilterData.setFbLocationCanBeEmpty(true);
		tableFilterData.setMinCapacity(fbReservationFilterData.getMinCapacity());
		// Only active tables at the filter's location with at least the filter's minimum capacity
		// are returned.
		tableFilterData.setActive(YesNoKey.YES.engVal());
		return tableFilterData;
	}

	private List<VFbTable> getOnlyFreeTablesFromTables(List<VFbTable> tables) {
		List<Long> occupiedTableIds = currentReservations.stream().map(r -> r.getIdFbTable()).collect(Collectors.toList());
		return tables.stream().filter(t -> !occupiedTableIds.contains(t.getIdFbTable())).collect(Collectors.toList());
	}

	private List<YAxisValueJSON> getYValues() {
		// Row order follows currentTables, and the y-scale click handler relies on that when it
		// looks up a table by index.
		List<YAxisValueJSON> yValues = new ArrayList<>(currentTables.size());
		for(VFbTable table : currentTables) {
			yValues.add(getYValueFromTable(table));
		}
		return yValues;
	}

	private YAxisValueJSON getYValueFromTable(VFbTable table) {
		// The table id is the row key, and each event's idY must match it to land on that row.
		return new YAxisValueJSON(table.getIdFbTable(), table.getDescriptionForTimeline());
	}

	private List<EventJSON> getEvents() {
		// Read once per rebuild and reused for every reservation's label.
		String nameBuildInstruction =
				getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_RESERVATION_NAME_BUILD_INSTRUCTION, false);
		List<EventJSON> events = new ArrayList<>(currentReservations.size());
		// The event id is only the reservation's position in this list, so it changes between
		// rebuilds; the handlers identify reservations by id2 instead.
		long id = 0L;
		for(VFbReservation reservation : currentReservations) {
			events.add(getEventFromFbReservation(id, reservation, nameBuildInstruction));
			id++;
		}
		return events;
	}

	private EventJSON getEventFromFbReservation(long id, VFbReservation reservation, String nameBuildInstruction) {
		EventJSON event = new EventJSON();
		event.setId(id);
		// Holds the reservation id that the click and change handlers use to load the entity.
		event.setId2(reservation.getIdFbReservation());
		event.setId3(reservation.getIdFbTable());
		event.setId4(reservation.getIdLastnika());
		event.setIdY(reservation.getIdFbTable());
		event.setDraggable(true);
		event.setText(getEventTextForFbReservation(reservation, nameBuildInstruction));
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(reservation.getDateFrom(), "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(reservation.getDateTo(), "MM/dd/yyyy HH:mm"));
		setColorsToEventFromReservation(event, reservation);
		return event;
	}

	private String getEventTextForFbReservation(VFbReservation reservation, String nameBuildInstruction) {
		// A non-blank instruction makes the label come from
		// generateFbReservationNameFromInstruction; otherwise the reservation's own timeline
		// description is used.
		if(StringUtils.isNotBlank(nameBuildInstruction)) {
			return getEjbProxy().getFbReservation().generateFbReservationNameFromInstruction(getMarinaProxy(), reservation, nameBuildInstruction);
		}
		return reservation.getDescriptionForTimeline();
	}

	private void setColorsToEventFromReservation(EventJSON event, VFbReservation reservation) {
		// A reservation with at least one order is always drawn green and its status colors are
		// ignored; a null order count counts as zero.
		if(NumberUtils.zeroIfNull(reservation.getNumberOfOrders()) > 0) {
			event.setColor("rgb(0,128,0)");
		} else {
			ColorRGBData colorData = new ColorRGBData(reservation.getStatusColor(), reservation.getStatusTextColor());
			if(StringUtils.isNotBlank(colorData.getBackgroundColorCSV())) {
				String[] backgroundColor = colorData.getBackgroundColorRGBInStringArray();
				// The first three array entries form a CSS color; entries 255, 200 and 0 give
				// "rgb(255,200,0)". A blank CSV leaves the event's color unset.
				event.setColor("rgb(" + backgroundColor[0] + "," + backgroundColor[1] + "," + backgroundColor[2] +")");
			}
			if(StringUtils.isNotBlank(colorData.getForegroundColorCSV())) {
				String[] foregroundColor = colorData.getForegroundColorRGBInStringArray();
				event.setTextColor("rgb(" + foregroundColor[0] + "," + foregroundColor[1] + "," + foregroundColor[2] +")");
			}
		}
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut =
				getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.FB_RESERVATION_TIMELINE_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(FbEvents.RefreshFbReservationTimelineViewEvent event) {
		refreshView();
	}

	private void refreshView() {
		updateTimelineData();
		// The state is rebuilt first, then updateTimeline is called so the component applies the
		// new state.
		timelineComponent.updateTimeline();
	}

	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		EventJSON selectedEvent = event.getEventJSON();
		// The reservation is looked up by id2, the reservation id, not by the list-position id.
		FbReservation reservation = getEjbProxy().getUtils().findEntity(FbReservation.class, selectedEvent.getId2());
		view.showFbReservationFormView(reservation);
	}

	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		Long idFbTable = event.getEventJSON().getIdY();

		FbReservation reservation = new FbReservation();
		reservation.setDateFrom(event.getEventJSON().getStartLocalDateTime());
		reservation.setDateTo(event.getEventJSON().getEndLocalDateTime());
		truncReservationDatesBasedIfNeeded(reservation);
		// A missing table id or one of zero or less becomes null, so the new reservation starts
		// without a table.
		reservation.setIdFbTable(NumberUtils.zeroIfNull(idFbTable).longValue() <= 0L ? null : idFbTable);
		view.showFbReservationFormView(reservation);
	}

	/**
	 * If filter time unit is DAY, then trunc dates to start of day (without time)
	 */
	private void truncReservationDatesBasedIfNeeded(FbReservation reservation) {
		// In day units a drop at 14:30 on a date is stored as 00:00 on that date, for both start
		// and end.
		if(FbReservation.TimeUnit.fromCode(fbReservationFilterData.getTimeUnit()) == FbReservation.TimeUnit.DAY) {
			reservation.setDateFrom(reservation.getDateFrom().toLocalDate().atStartOfDay());
			reservation.setDateTo(reservation.getDateTo().toLocalDate().atStartOfDay());
		}
	}

	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		Long idFbReservation = event.getEventJSON().getId2();
		FbReservation reservation = getEjbProxy().getUtils().findEntity(FbReservation.class, idFbReservation);
		reservation.setDateFrom(event.getEventJSON().getStartLocalDateTime());
		reservation.setDateTo(event.getEventJSON().getEndLocalDateTime());
		truncReservationDatesBasedIfNeeded(reservation);
		// The changed dates and table are only set on the loaded entity and passed to the form;
		// this handler does not persist them.
		reservation.setIdFbTable(event.getEventJSON().getIdY());
		view.showFbReservationFormView(reservation);
	}

	@Subscribe
	public void handleEvent(TimelineEventMouseHoldEvent event) {
		view.showInfoNotification(event.getEventJSON().getText());
	}

	@Subscribe
	public void handleEvent(TimelineYScaleClickEvent event) {
		// The index comes from the row clicked, and it matches currentTables because getYValues
		// builds the rows in that list's order.
		VFbTable selectedTable = currentTables.get(event.getIndex());
		if(Objects.nonNull(selectedTable)) {
			view.showFbTableFormView(getEjbProxy().getUtils().findEntity(FbTable.class, selectedTable.getIdFbTable()));
		}
	}

	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		// Nothing happens while the filter form's input is invalid.
		if(fbReservationTimelineFilterFormPresenter.isReservationFilterInputValid()) {
			// The window moves back by its own length; a start on the 10th with 7 days moves to
			// the 3rd.
			LocalDateTime newDateFrom = fbReservationFilterData.getDateFromFilter().minusDays(fbReservationFilterData.getNumberOfDays());
			fbReservationTimelineFilterFormPresenter.getView().setDateFromFilterFieldValue(newDateFrom);
			fbReservationTimelineFilterFormPresenter.doActionOnDateFromFilterFieldValueChange();
			// The refresh runs last so the timeline is rebuilt after the filter form has handled
			// the new date.
			refreshView();
		}
	}

	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		if(fbReservationTimelineFilterFormPresenter.isReservationFilterInputValid()) {
			// Same as going back, but adds the day count; the 10th with 7 days moves to the 17th.
			LocalDateTime newDateFrom = fbReservationFilterData.getDateFromFilter().plusDays(fbReservationFilterData.getNumberOfDays());
			fbReservationTimelineFilterFormPresenter.getView().setDateFromFilterFieldValue(newDateFrom);
			fbReservationTimelineFilterFormPresenter.doActionOnDateFromFilterFieldValueChange();
			refreshView();
		}
	}

	@Subscribe
	public void handleEvent(FbEvents.FbReservationFormViewCloseEvent event) {
		// Refreshing after the reservation form closes brings in any change saved there.
		refreshView();
	}

	@Subscribe
	public void handleEvent(FbEvents.FbOrderFormViewCloseEvent event) {
		// Closing an order form can change a reservation's order count, which decides whether it
		// is drawn green.
		refreshView();
	}

	@Subscribe
	public void handleEvent(ExportToPDFEvent event) {
		// The export form starts from a new, default ExportConfig.
		view.showTimelineExportFormView(new ExportConfig());
	}

	@Subscribe
	public void handleEvent(TimelineExportConfigConfirmEvent event) {
		view.showInfoNotificationWithDelay(getProxy().getTranslation("WE_ARE_PREPARING_FILE_FOR_EXPORT") + " " + getProxy().getTranslation("PLEASE_WAIT"), 2500);
		// The confirmed export settings are serialized to JSON with Gson and handed to the
		// component as a string.
		String exportConfigStr = new Gson().toJson(event.getExportConfig());
		timelineComponent.exportToPDF(exportConfigStr);
	}
}

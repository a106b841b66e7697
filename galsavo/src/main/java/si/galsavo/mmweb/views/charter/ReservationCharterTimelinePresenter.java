/*
 * Drives the charter booking timeline window. It builds the scheduler configuration once. It then
 * loads active charter vessels and charter reservations through the EJB proxy, using the criteria
 * of the embedded filter form, and turns them into timeline rows and bars. Event bus handlers
 * react to clicks, drags, paging buttons and save or close notifications, either by opening the
 * reservation form or by reloading. The handlers share the filter form presenter, the current
 * vessel and reservation lists and the timeline component state, and each reload runs
 * updateTimelineData followed by updateTimeline.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.enums.BookingType;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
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
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.TimelineYScaleClickEvent;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonDropDownClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;

public class ReservationCharterTimelinePresenter extends BasePresenter {
	
	private ReservationCharterTimelineView view;
	private TimelineComponentJS timelineComponent;
	/**
	 * Reservations from the last load; their order sets the local event ids built in getEvents.
	 */
	private List<VRezervacije> currentRezervacijeList;
	/**
	 * Vessels from the last load, in row order; the y-scale click handler indexes into this list
	 * directly.
	 */
	private List<VPlovila> currentVesselList;
	/**
	 * Base vessel criteria built once in init; only the name and model are overwritten on each
	 * load.
	 */
	private VPlovila plovilaFilterData;
	private EventJSON selectedEvent;
	
	private ReservationCharterFilterFormPresenter reservationCharterFilterFormPresenter;
	
	/**
	 * Set in init and cleared by the first ViewBecomingVisibleEvent.
	 */
	private boolean viewBecomingVisibleForTheFirstTime;

	public ReservationCharterTimelinePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationCharterTimelineView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		init();
	}

	/**
	 * The filter presenter is created before updateTimelineData because loading and the timeline
	 * configuration read its filter data. The scheduler config and the data go into the component
	 * state before addTimelineView calls initTimeline.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		viewBecomingVisibleForTheFirstTime = true;
		plovilaFilterData = getPlovilaFilterData();
		
		//filter
		reservationCharterFilterFormPresenter = view.addReservationCharterFilterFormView(getProxy());
		//timeline
		timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		updateTimelineData();
		
		//adding to view
		view.addTimelineView(timelineComponent);
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("CHARTER_BOOKING");
	}
	
	/**
	 * Criteria for active, charter-bookable vessels at the user's location, also accepting vessels
	 * whose charter location is empty.
	 */
	private VPlovila getPlovilaFilterData() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setBooking(BookingType.CHARTER.getCode());
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		plovilaFilterData.setCharterNnlocationId(getProxy().getLocationId());
		plovilaFilterData.setCharterLocationCanBeEmpty(true);
		return plovilaFilterData;
	}
	
	/**
	 * Reloads from the backend and replaces the config, rows and bars in the component state; the
	 * component is not redrawn here, which is why refreshView calls updateTimeline afterwards.
	 */
	private void updateTimelineData() {
		getResultList();
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		timelineComponent.getState().setyAxisValueJSONList(getYValues());
		timelineComponent.getState().setEventJSONList(getEvents());
	}
	
	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		// On non-PC clients touch is enabled, but swiping and touch tips are switched off.
		if(!getProxy().isPcVersion()) {
			schedulerConfig.setTouchSupportEnabled(true);
			schedulerConfig.setTouchSwipeEnabled(false);
			schedulerConfig.setTouchTipsEnabled(false);
		}
		// Drag create, move and resize are given only to marina masters on the PC version, while
		// double-click create is on for everyone.
		schedulerConfig.setDragCreate(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragMove(getProxy().isPcVersion() && getProxy().isMarinaMaster());
		schedulerConfig.setDragResize(getProxy().isPcVersion() && getProxy().isMarinaMaster());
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
		// The visible range starts at the filter's from-date; the month is passed as a zero-based
		// index, so March (3) becomes 2.
		LocalDateTime startDate = reservationCharterFilterFormPresenter.getRezervacijeFilterData().getDateFromFilter();
		timelineConfig.setStartDay(startDate.getDayOfMonth());
		timelineConfig.setStartMonth(startDate.getMonthValue() - 1);
		timelineConfig.setStartYear(startDate.getYear());
		
		return timelineConfig;
	}
	
	/**
	 * Units other than the four listed fall back to the day layout.
	 */
	private void setTimelineConfigBasedOnFilterTimeUnit(TimelineConfig timelineConfig) {
		Rezervacije.TimeUnit timeUnit = Rezervacije.TimeUnit.fromCode(reservationCharterFilterFormPresenter.getRezervacijeFilterData().getTimeUnit());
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
	
	private void setTimelineConfigForDaysUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("day"); 
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setxStart(0);
		// One column per day, as many as the filter form's number of days.
		timelineConfig.setxSize(reservationCharterFilterFormPresenter.getCommonBindData().getNumberOfDays());
	}
	
	private void setTimelineConfigForHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("hour"); 
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(1);
		// The hour window runs from the filter's from-hour; for example, 8 to 20 gives xStart 8
		// and 12 one-hour columns.
		timelineConfig.setxStart(getHourFrom());
		timelineConfig.setxSize(getHoursDifference());
	}
	
	private Integer getHourFrom() {
		return reservationCharterFilterFormPresenter.getRezervacijeFilterData().getHourFromFilter();
	}
	
	private Integer getHoursDifference() {
		return reservationCharterFilterFormPresenter.getRezervacijeFilterData().getHourToFilter() - reservationCharterFilterFormPresenter.getRezervacijeFilterData().getHourFromFilter();
	}
	
	private void setTimelineConfigForHalfHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute"); 
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(30);
		// Start and size are counted in 30-minute steps, so 8 to 20 gives xStart 16 and 24
		// columns.
		timelineConfig.setxStart(getHourFrom() * 2); //IF MINUTE USED
		timelineConfig.setxSize(getHoursDifference() * 2); //IF MINUTE USED
	}
	
	private void setTimelineConfigForQuarterHoursUnit(TimelineConfig timelineConfig) {
		timelineConfig.setxUnit("minute"); 
		timelineConfig.setxDate("%H:%i");
		timelineConfig.setxStep(15);
		// Counted in 15-minute steps: 8 to 20 gives xStart 32 and 48 columns.
		timelineConfig.setxStart(getHourFrom() * 4); //IF MINUTE USED
		timelineConfig.setxSize(getHoursDifference() * 4); //IF MINUTE USED
	}
	
	/**
	 * Returns nothing; it stores vessels and reservations in fields, which getYValues and
	 * getEvents then read, so it must run before them.
	 */
	private void getResultList() {
		plovilaFilterData.setIme(reservationCharterFilterFormPresenter.getRezervacijeFilterData().getPlovilaIme());
		plovilaFilterData.setModel(reservationCharterFilterFormPresenter.getRezervacijeFilterData().getPlovilaModel());
		currentVesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), -1, -1, plovilaFilterData, null);
		currentRezervacijeList = getEjbProxy().getReservationCharter().getRezervacijeFilterResultList(
				getMarinaProxy(), -1, -1, reservationCharterFilterFormPresenter.getRezervacijeFilterData(), null);
	}
	
	/**
	 * One y-axis row per vessel, keyed by vessel id and kept in list order, which the y-scale
	 * click handler relies on.
	 */
	private List<YAxisValueJSON> getYValues() {
		List<YAxisValueJSON> yValues = new ArrayList<>(currentVesselList.size());
		for(VPlovila plovila : currentVesselList) {
			yValues.add(getYValueFromPlovila(plovila));
		}
		return yValues;
	}
	
	private YAxisValueJSON getYValueFromPlovila(VPlovila plovila) {
		return new YAxisValueJSON(plovila.getId(), plovila.getIme());
	}
	
	/**
	 * Event ids are sequential local numbers 0 to n-1 for each load; the reservation's database id
	 * goes into id2, which the click and change handlers use to find the entity.
	 */
	private List<EventJSON> getEvents() {
		List<EventJSON> events = new ArrayList<>(currentRezervacijeList.size());
		long id = 0L;
		for(VRezervacije rezervacije : this.currentRezervacijeList) {
			events.add(getEventFromRezervacije(id++, rezervacije));
		}
		return events;
	}

	private EventJSON getEventFromRezervacije(long id, VRezervacije rezervacije) {
		EventJSON event = new EventJSON();
		event.setId(id);
		event.setId2(rezervacije.getIdRezervacije());
		event.setId3(rezervacije.getIdplovila());
		event.setId4(rezervacije.getIdkupca());
		// The bar's row is the vessel id, matching the y-axis keys from getYValueFromPlovila.
		event.setIdY(rezervacije.getIdplovila());
		event.setDraggable(true);
		event.setText(CommonUtils.getOwnerFromNameAndSurname(rezervacije.getKupciIme(), rezervacije.getKupciPriimek()));
		// Start and end are sent as text in the month/day/year 24-hour pattern.
		event.setStart_date(FormatUtils.formatLocalDateTimeByPattern(rezervacije.getDatumOd(), "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatLocalDateTimeByPattern(rezervacije.getDatumDo(), "MM/dd/yyyy HH:mm"));
		setColorsToEventFromRezervacije(event, rezervacije);
		return event;
	}
	
	private void setColorsToEventFromRezervacije(EventJSON event, VRezervacije rezervacije) {
		ColorRGBData colorData = getEjbProxy().getReservationCharter().getColorDataForCharter(getMarinaProxy(), rezervacije);
		
		// A colour is set only when the backend supplies a non-blank value; the first three array
		// entries form a CSS colour, so 0, 128 and 255 give rgb(0,128,255).
		if(StringUtils.isNotBlank(colorData.getBackgroundColorCSV())) {
			String[] backgroundColor = colorData.getBackgroundColorRGBInStringArray();
			event.setColor(new StringBuilder("rgb(").append(backgroundColor[0]).append(",")
					.append(backgroundColor[1]).append(",").append(backgroundColor[2]).append(")").toString());
		}
		if(StringUtils.isNotBlank(colorData.getForegroundColorCSV())) {
			String[] foregroundColor = colorData.getForegroundColorRGBInStringArray();
			event.setTextColor(new StringBuilder("rgb(").append(foregroundColor[0]).append(",")
					.append(foregroundColor[1]).append(",").append(foregroundColor[2]).append(")").toString());
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut()
				.createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.RESERVATION_CHARTER_TIMELINE_VIEW,
						getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(ButtonDropDownClickedEvent event) {
		view.showReservationCharterFilterFormView();
	}
	
	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		// The first show is skipped because addTimelineView has already initialised the timeline;
		// later shows rerun initTimeline with the init-listeners flag cleared.
		if(viewBecomingVisibleForTheFirstTime) {
			viewBecomingVisibleForTheFirstTime = false;
		}else {
			timelineComponent.getState().setInitListeners(false);
			timelineComponent.initTimeline();
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.RefreshReservationCharterViewEvent event) {
		refreshView();
	}

	private void refreshView() {
		updateTimelineData();
		timelineComponent.updateTimeline();
	}
	
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		// The reservation is looked up by id2, its database id, not by the local event id.
		selectedEvent = event.getEventJSON();
		Rezervacije rezervacije = getEjbProxy().getUtils().findEntity(Rezervacije.class, selectedEvent.getId2());
		showReservationCharterFormView(rezervacije);
	}
	
	private void showReservationCharterFormView(Rezervacije rezervacije) {
		view.showReservationCharterFormView(rezervacije);
	}
	
	@Subscribe
	public void handleEvent(TimelineEventAddedEvent event) {
		// A newly drawn bar becomes an unsaved reservation whose vessel is the row it was drawn
		// in; a null or non-positive row id leaves the vessel unset, and the form is opened
		// instead of saving.
		Long idPlovila = event.getEventJSON().getIdY();
		Rezervacije rezervacije = new Rezervacije();
		rezervacije.setDatumOd(event.getEventJSON().getStartLocalDateTime());
		rezervacije.setDatumDo(event.getEventJSON().getEndLocalDateTime());
		truncReservationDatesBasedIfNeeded(rezervacije);
		rezervacije.setIdplovila(NumberUtils.zeroIfNull(idPlovila) <=0 ? null : idPlovila);
		showReservationCharterFormView(rezervacije);
	}
	
	@Subscribe
	public void handleEvent(TimelineEventChangedEvent event) {
		Long idRezervacije = event.getEventJSON().getId2();
		// Bars without a reservation id are ignored.
		if(NumberUtils.isEmptyOrZero(idRezervacije)) {
			return;
		}
		// The new dates and row are applied to the loaded entity and the form is opened with it;
		// this handler writes nothing to the backend itself.
		Rezervacije rezervacije = getEjbProxy().getUtils().findEntity(Rezervacije.class, idRezervacije);
		rezervacije.setDatumOd(event.getEventJSON().getStartLocalDateTime());
		rezervacije.setDatumDo(event.getEventJSON().getEndLocalDateTime());
		truncReservationDatesBasedIfNeeded(rezervacije);
		rezervacije.setIdplovila(event.getEventJSON().getIdY());
		showReservationCharterFormView(rezervacije);
	}
	
	/**
	 * In day mode both ends are cut to midnight of their own day, so a drop at 14:30 starts at
	 * 00:00; other units keep the exact times.
	 */
	private void truncReservationDatesBasedIfNeeded(Rezervacije rezervacije) {
		if(Rezervacije.TimeUnit.fromCode(reservationCharterFilterFormPresenter.getRezervacijeFilterData().getTimeUnit()) == Rezervacije.TimeUnit.DAY) {
			rezervacije.setDatumOd(rezervacije.getDatumOd().toLocalDate().atStartOfDay());
			rezervacije.setDatumDo(rezervacije.getDatumDo().toLocalDate().atStartOfDay());
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineEventMouseHoldEvent event) {
		view.showInfoNotification(event.getEventJSON().getText());
	}
	
	@Subscribe
	public void handleEvent(TimelineYScaleClickEvent event) {
		// The click index is the row position, which matches currentVesselList because getYValues
		// builds the rows from it in sequence.
		VPlovila selectedPlovila = currentVesselList.get(event.getIndex());
		if(selectedPlovila != null) {
			view.showVesselOwnerInfoView(selectedPlovila.getId());
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonBackClickEvent event) {
		// Runs only on valid filter input; it moves the from-date back by the window length (a
		// 14-day window moves 14 days earlier), lets the filter presenter react to the new field
		// value, then reloads.
		if(reservationCharterFilterFormPresenter.isReservationFilterInputValid()) {
			LocalDateTime newDateFrom = reservationCharterFilterFormPresenter.getRezervacijeFilterData().getDateFromFilter()
					.minusDays(reservationCharterFilterFormPresenter.getCommonBindData().getNumberOfDays());
			reservationCharterFilterFormPresenter.getView().setDateFromFilterFieldValue(newDateFrom);
			reservationCharterFilterFormPresenter.doActionOnDateFromFilterFieldValueChange();
			refreshView();
		}
	}
	
	@Subscribe
	public void handleEvent(TimelineButtonForwardClickEvent event) {
		// Same as the back button, but moves the window forward by the number of days.
		if(reservationCharterFilterFormPresenter.isReservationFilterInputValid()) {
			LocalDateTime newDateFrom = reservationCharterFilterFormPresenter.getRezervacijeFilterData().getDateFromFilter()
					.plusDays(reservationCharterFilterFormPresenter.getCommonBindData().getNumberOfDays());
			reservationCharterFilterFormPresenter.getView().setDateFromFilterFieldValue(newDateFrom);
			reservationCharterFilterFormPresenter.doActionOnDateFromFilterFieldValueChange();
			refreshView();
		}
	}
	
	/**
	 * A successful save triggers a full reload so the bars match the stored data; closing the form
	 * does the same.
	 */
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowReservationCharterFormViewEvent event) {
		// Opens the form with an empty reservation, with no dates or vessel set.
		showReservationCharterFormView(new Rezervacije());
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterFormViewCloseEvent event) {
		refreshView();
	}
}

/*
 * Builds a read-only one-day timeline for counter inventory: one row per berth matching the filter
 * and one event per attachment on those berths, all placed on the database's current date. The
 * constructor loads everything through init. In updateTimelineData, rows must be filled before
 * events, because getYValues stores the berth list that getEvents reads. Events are light blue
 * when the attachment changed today; otherwise their colour comes from the attachment code.
 * Refresh clicks and successful counter-state writes reload rows and events and push them to the
 * component, and clicking an event opens the state form for that attachment's id.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.DayMonthYearData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.js.timeline.EventJSON;
import si.galsavo.mmweb.js.timeline.SchedulerConfig;
import si.galsavo.mmweb.js.timeline.SchedulerXy;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.js.timeline.TimelineConfig;
import si.galsavo.mmweb.js.timeline.TimelineEventClickedEvent;
import si.galsavo.mmweb.js.timeline.TimelineLocale;
import si.galsavo.mmweb.js.timeline.YAxisValueJSON;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonDropDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;

public class CounterInventoryPresenter extends BasePresenter {

	private CounterInventoryView view;
	private Nnprivez nnprivezFilterData;
	private TimelineComponentJS timelineComponent;
	/**
	 * Starts true so that only the first visibility event is skipped, because the constructor has
	 * already loaded the timeline.
	 */
	private boolean viewBecomingVisibleForTheFirstTime;
	/**
	 * Read once from the database clock in the constructor; refreshes keep this date for the start
	 * day and for every event.
	 */
	private Date currentDate;
	
	/**
	 * Set by getYValues and read by getEvents, so attachments are fetched for exactly the berths
	 * shown as rows.
	 */
	private List<Nnprivez> currentBerthList;
	
	public CounterInventoryPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CounterInventoryView view, Nnprivez nnprivezFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		viewBecomingVisibleForTheFirstTime = true;
		// Must be set before init, since getTimelineConfiguration and the event dates read it.
		this.currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBDate();
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("COUNTER_INVENTORY"));
		// The component state is fully configured and filled before the view receives the
		// component.
		timelineComponent = new TimelineComponentJS(getPresenterEventBus());
		timelineComponent.getState().setSchedulerConfig(getSchedulerConfiguration());
		timelineComponent.getState().setSchedulerXy(getSchedulerXy());
		timelineComponent.getState().setTimelineConfig(getTimelineConfiguration());
		updateTimelineData();
		view.init(timelineComponent);
	}
	
	private void updateTimelineData() {
		// Rows go first: getYValues refreshes currentBerthList, which getEvents needs.
		timelineComponent.getState().setyAxisValueJSONList(getYValues());
		timelineComponent.getState().setEventJSONList(getEvents());
	}
	
	private SchedulerConfig getSchedulerConfiguration() {
		SchedulerConfig schedulerConfig = new SchedulerConfig();
		schedulerConfig.setLocale(new TimelineLocale(getProxy().getLocale()));
		// Every create, move and resize gesture is switched off, so the timeline only displays
		// events and reports clicks.
		schedulerConfig.setDoubleClickCreate(false);
		schedulerConfig.setDragCreate(false);
		schedulerConfig.setDragMove(false);
		schedulerConfig.setDragResize(false);
		schedulerConfig.setMarkNow(false);
		schedulerConfig.setDisplayMarkedTimespans(false);
		schedulerConfig.setTouchSupportEnabled(true);
		schedulerConfig.setTouchTipsEnabled(false);
		schedulerConfig.setTouchSwipeEnabled(false);
		schedulerConfig.setDefaultDate(getEjbProxy().getSettings().getTimelineDateFormat(true));
		return schedulerConfig;
	}
	
	private SchedulerXy getSchedulerXy() {
		SchedulerXy schedulerXy = new SchedulerXy();
		schedulerXy.setNavHeight(0);
		return schedulerXy;
	}
	
	private TimelineConfig getTimelineConfiguration() {
		TimelineConfig timelineConfig = new TimelineConfig();
		timelineConfig.setDx(100);
		// With a day unit, step 1 and size 1, the timeline shows a single day column.
		timelineConfig.setxUnit("day");
		timelineConfig.setxDate(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		timelineConfig.setxStep(1);
		timelineConfig.setRoundPosition(true);
		timelineConfig.setEventMinDy(50);
		timelineConfig.setSectionAutoheight(true);
		timelineConfig.setxSize(1);
		DayMonthYearData dayMonthYearData = Utils.getDayMonthAndYearFromDate(currentDate);
		timelineConfig.setStartDay(dayMonthYearData.getDay());
		// The month is shifted down by one, so a month value of 3 is passed as 2.
		timelineConfig.setStartMonth(dayMonthYearData.getMonth() - 1);
		timelineConfig.setStartYear(dayMonthYearData.getYear());
		return timelineConfig;
	}
	
	private List<YAxisValueJSON> getYValues() {
		List<YAxisValueJSON> yValues = new ArrayList<>();
		List<Nnprivez> berthList = getProxy().getEjbProxy().getNnprivez().getFilterResultList(getMarinaProxy(), -1, -1,
				nnprivezFilterData, new Nnpomol(), getBerthSortFieldsMap());
		// The filter's berth-on-dock sort decides the final row order, applied after the query's
		// field sort.
		currentBerthList = getProxy().getEjbProxy().getNnprivez().sortBerthsOnDockBySortType(berthList, nnprivezFilterData.getBerthOnDockSort());
		for(Nnprivez berth : currentBerthList) {
			yValues.add(getYValueFromBerth(berth));
		}
		return yValues;
	}
	
	private LinkedHashMap<String, Boolean> getBerthSortFieldsMap() {
		LinkedHashMap<String, Boolean> berthSortFieldsMap = new LinkedHashMap<>();
		// When the marina setting is on, berths sort by the display sort field; otherwise they
		// sort by the plain sort field, in both cases with the flag true.
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_SHOW_SORT_FOR_BERTHS_ON_DOCKWALK)) {				
			berthSortFieldsMap.put("sortPrikaz", true);
		} else {
			berthSortFieldsMap.put("sort", true);
		}
		return berthSortFieldsMap;
	}
	
	private YAxisValueJSON getYValueFromBerth(Nnprivez berth) {
		return new YAxisValueJSON(berth.getIdPrivez(), berth.getNPriveza());
	}
	
	private List<EventJSON> getEvents() {
		List<EventJSON> events = new ArrayList<>();
		// These four lookups run once per refresh and are shared by every event, rather than run
		// per attachment.
		List<Npriklj> attachmentCodes = getEjbProxy().getSifranti().getAllActiveEntries(Npriklj.class, "act",
				YesNoKey.YES.engVal());
		List<Nnpriklj> currentAttachmentsList = getProxy().getEjbProxy().getAttachments()
				.getAllAttachmentsByIdPrivezList(getProxy().getEjbProxy().getNnprivez().getIdPrivezListByNnprivezList(currentBerthList));
		List<Nnpriklj> attachmentsChangedToday = getProxy().getEjbProxy().getAttachments().getAllAttachmentsForCounterInventoryChangedToday();
		List<VPriklj> uninvoicedWorkingAttachments = getEjbProxy().getAttachmentDetail().getAllUninvoicedAttachmentDetails();
		// Event ids restart at 0 on each refresh and only number events in list order; the
		// attachment's own id goes into id2.
		long id = 0L;
		for(Nnpriklj attachment : currentAttachmentsList) {
			events.add(getEventFromAttachment(id++, attachment, attachmentCodes, attachmentsChangedToday, uninvoicedWorkingAttachments));
		}
		return events;
	}
	
	private EventJSON getEventFromAttachment(Long id, Nnpriklj attachment, 
			List<Npriklj> attachmentCodes, List<Nnpriklj> attachmentsChangedToday,
			List<VPriklj> uninvoicedWorkingAttachments) {
		EventJSON event = new EventJSON();
		event.setId(id);
		event.setId2(attachment.getNnprikljId());
		event.setIdY(attachment.getIdPrivez());
		event.setText(getAttachmentText(attachment, uninvoicedWorkingAttachments));
		event.setTextColor("black");
		// Start and end are the same current-date instant, so every event sits in today's column.
		event.setStart_date(FormatUtils.formatDateByPattern(currentDate, "MM/dd/yyyy HH:mm"));
		event.setEnd_date(FormatUtils.formatDateByPattern(currentDate, "MM/dd/yyyy HH:mm"));
		event.setDraggable(false);
		// The changed-today colour takes precedence over the code colour.
		if (wasAttachmentAlreadyChanged(attachment.getNnprikljId(), attachmentsChangedToday)) {
			event.setColor("rgb(135, 206, 250)");
		} else {
			// The first code whose trimmed value equals the attachment's mark wins; with no match,
			// no colour is set.
			Npriklj attachmentCode = attachmentCodes.stream().filter(np -> StringUtils.areTrimmedStrEql(np.getSifra(), attachment.getOznaka())).findFirst().orElse(null);
			if (Objects.nonNull(attachmentCode)) {
				event.setColor(Utils.getStringRGBFromCSVString(attachmentCode.getColorOrDefaultIfEmpty()));
			}
		}
		return event;
	}
	
	private boolean wasAttachmentAlreadyChanged(Long nnprikljId, List<Nnpriklj> attachmentsChangedToday) {
		for (Nnpriklj attachment : attachmentsChangedToday) {
			// A null id in the changed list is compared as zero, and the scan stops at the first
			// match.
			if (NumberUtils.zeroIfNull(attachment.getNnprikljId()).equals(nnprikljId)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Fields are joined with " / ". For example, name P1, description North and final state 120
	 * give "P1 / North / 120", with the number formatted for the locale; an occupied attachment
	 * then adds vessel-customer pairs.
	 */
	private String getAttachmentText(Nnpriklj attachment, List<VPriklj> uninvoicedWorkingAttachments) {
		StringBuilder sb = new StringBuilder();
		sb.append(attachment.getPriklj());
		if (!StringUtils.isBlank(attachment.getOpis())) {
			sb.append(" / ").append(attachment.getOpis());
		}
		if (attachment.getKoncnoStanje() != null) {
			sb.append(" / ").append(FormatUtils.formatNumberByLocale(attachment.getKoncnoStanje(), getProxy().getLocale()));
		}
		// When the attachment is occupied but no uninvoiced detail matches it, nothing follows the
		// added separator.
		if (StringUtils.getBoolFromStr(attachment.getZaseden(), true)) {
			sb.append(" / ");
			List<VPriklj> workingAttachments = getUninvoicedWorkingAttachmentForAttachment(attachment, uninvoicedWorkingAttachments);
			for (int i = 0; i < workingAttachments.size(); i++) {
				sb.append(StringUtils.emptyIfNull(workingAttachments.get(i).getPlovilaIme())).append(" - ").append(StringUtils.emptyIfNull(workingAttachments.get(i).getKupciPriimek()));
				// A comma goes only between entries, never after the last one.
				if (i < workingAttachments.size() - 1) {
					sb.append(", ");
				}
			}
		}
		return sb.toString();
	}
	
	private List<VPriklj> getUninvoicedWorkingAttachmentForAttachment(Nnpriklj attachment, List<VPriklj> uninvoicedWorkingAttachments) {
		List<VPriklj> workingAttachments = new ArrayList<>();
		for (VPriklj uninvoicedWorkingAttachment : uninvoicedWorkingAttachments) {
			// Details are matched to the attachment by nnpriklj id.
			if (NumberUtils.isEqualTo(uninvoicedWorkingAttachment.getNnprikljId(), attachment.getNnprikljId())) {
				workingAttachments.add(uninvoicedWorkingAttachment);
			}
		}
		return workingAttachments;
	}
	
	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		if(viewBecomingVisibleForTheFirstTime) {
			viewBecomingVisibleForTheFirstTime = false;
			return;
		}
		
		// Later visits clear the init-listeners flag in the state before reinitialising the
		// timeline.
		timelineComponent.getState().setInitListeners(false);
		timelineComponent.initTimeline();
	}
	
	@Subscribe
	public void handleEvent(ButtonDropDownClickedEvent event) {
		// Opens the berth sort view with the same filter object this presenter queries with.
		view.showBerthSortOnDockView(nnprivezFilterData);
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event){
		refreshView();
	}
	
	private void refreshView() {
		// The state is reloaded before updateTimeline so that the component receives the new rows
		// and events.
		updateTimelineData();
		timelineComponent.updateTimeline();
	}
	
	@Subscribe
	public void handleEvent(TimelineEventClickedEvent event) {
		// Only events that carry an attachment id open the state form.
		if (event.getEventJSON() != null && event.getEventJSON().getId2() != null) {
			view.showCounterInventoryStateFormView(event.getEventJSON().getId2());
		}
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.CounterStateWriteToDBSuccessEvent event) {
		// Reloads rows and events after a counter state is written, so the timeline reads the
		// stored data again.
		refreshView();
	}
}

/*
 * Drives an event search window by building a filter bean with defaults, handing it and the combo
 * data sources to the view, then having the view create the lazy table whose presenter is kept for
 * later searches. Behaviour splits on whether a portal customer was resolved in the constructor.
 * Portal users get published public events from today with no end date and open the portal form.
 * Others get the current year, status New and the edit form. The subscribed handlers react to
 * button clicks, table clicks, saves, filter changes and window close.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScVisibilityType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class EventsPresenter extends BasePresenter {
	
	private EventsView view;
	private boolean viewInitialized;
	
	private EventsTablePresenter tablePresenter;
	
	/**
	 * The same instance goes to the view's form and to the table presenter, and searches pass no
	 * new filter, so the table always queries with this object.
	 */
	private ScEvent filter;
	/**
	 * Only read on window close; a null or zero value leaves the URI fragment untouched.
	 */
	private Long idWebCall;
	private ScKupci portalParticipant;
	
	public EventsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventsView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		filter = new ScEvent();
		this.idWebCall = idWebCall;
		// Must run before init, because the defaults, the table setup and field visibility all
		// read isPortal, which depends on this field.
		portalParticipant = getPortalParticipant();
		init();
		// Set only after init, so field-change events fired while the form is being built are
		// ignored by handleFormFieldChangeEvent.
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("EVENT_NP"));
		setDefaultFilterValues();
		view.initView(filter, getDataSourceMap());
		doAfterViewInit();
	}
	
	/**
	 * Each property is defaulted only when still null. The date comes from the database rather
	 * than the JVM clock. Outside the portal the range runs from the first to the last day of the
	 * current year.
	 */
	private void setDefaultFilterValues() {
		LocalDate dateNow = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(Objects.isNull(filter.getDateStart())) {		
			filter.setDateStart(isPortal() ? dateNow : dateNow.with(TemporalAdjusters.firstDayOfYear()));
		}
		if(Objects.isNull(filter.getDateEnd())) {
			filter.setDateEnd(isPortal() ? null : dateNow.with(TemporalAdjusters.lastDayOfYear()));
		}
		if(Objects.isNull(filter.getNnlocationId())) {
			filter.setNnlocationId(getProxy().getLocationId());
			// The empty-location flag is defaulted only when the location itself was also unset.
			if(Objects.isNull(filter.getLocationCanBeEmpty())) {
				filter.setLocationCanBeEmpty(true);
			}
		}
		if(Objects.isNull(filter.getEventStatus())) {
			filter.setEventStatus(isPortal() ? ScEvent.EventStatus.Published : ScEvent.EventStatus.New);
		}
		if(Objects.isNull(filter.getScVisibilityType())) {
			filter.setScVisibilityType(isPortal() ? new ScVisibilityType(ScVisibilityType.ScVisibilitytype.PUBLIC) : null);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<ScEvSub> evSubListDataSource = new ListDataSource<ScEvSub>(getProxy().getEjbProxy().getSTCEvent().getAllEvSubTypes(), ScEvSub.class);
		dataSourceMap.put("scEvSub", evSubListDataSource);
		// The map keys match the form property IDs that the field creator turns into combo boxes.
		dataSourceMap.put("eventStatus", new ListDataSource<ScEvent.EventStatus>(getEventStatuses(), ScEvent.EventStatus.class));
		return dataSourceMap;
	}
	
	private List<ScEvent.EventStatus> getEventStatuses(){
		// Offers every status in enum declaration order.
		return Arrays.asList(ScEvent.EventStatus.values());
	}
	
	private void doAfterViewInit() {
		addOrReplaceComponents();
		setFieldsVisibility();
	}
	
	private void addOrReplaceComponents() {
		// The table must exist before the insert button is added, because the button is placed in
		// the table's navigation bar.
		addEventsTableAndPerformSearch();
		view.addInsertNewEventButton();
	}
	
	private void addEventsTableAndPerformSearch() {
		// The customer id is passed only in portal mode. The current database date goes to the
		// table's cell style generator.
		tablePresenter = view.addEventsTable(getProxy(), filter, isPortal(), 
				isPortal() ? portalParticipant.getId() : null, getEjbProxy().getUtils().getCurrentDBLocalDate());
		tablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	/**
	 * Runs after the components are created, because the insert button is null before
	 * addInsertNewEventButton.
	 */
	private void setFieldsVisibility() {
		view.setFieldVisibleById("dateStart", 		getProxy().isMarinaMaster());
		view.setFieldVisibleById("dateEnd", 		getProxy().isMarinaMaster());
		view.setFieldVisibleById("scEvSub", 		getProxy().isMarinaMaster());
		view.setFieldVisibleById("eventStatus", 	getProxy().isMarinaMaster());
		view.setShowMyEventsFieldVisible(getProxy().isMarinaMasterPortal());
		view.setInsertNewEventButtonVisible(!isPortal());
	}

	// Loads the logged-in portal customer; returns null outside the portal
	private ScKupci getPortalParticipant() {
		// Requires both portal mode and a customer id. A customer id with no stored record throws,
		// which makes the constructor fail.
		if(getProxy().isMarinaMasterPortal() && Objects.nonNull(getProxy().getKupci().getId())) {
			ScKupci result = getEjbProxy().getSTCUtil().find(ScKupci.class, getProxy().getKupci().getId());
			if(result == null) {
				throw new IllegalArgumentException(new StringBuilder("Portal member not found for Id = ").append(getProxy().getKupci().getId()).toString());
			}
			return result;
		}
		return null;
	}
	
	private boolean isPortal() {
		if(portalParticipant != null) {
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		// The new event is preset with the event subtype currently chosen in the filter form.
		ScEvent ev = new ScEvent();
		ev.setScEvSub(view.getEvSub());
		view.showEventInsertFormView(ev);
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// isAssignableFrom accepts a target class that is ScEvent or one of its supertypes. Clicks
		// with no selected bean are ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScEvent.class)) {
			ScEvent ev = (ScEvent) event.getSelectedBean();
			if(isPortal()) {
				view.showEventPortalFormView(ev, portalParticipant);
			}else {
				view.showEventInsertFormView(ev);
			}
		}
	}
	
	@Subscribe
	public void handleEvTypeSavedEvent(STCEvents.EventWriteToDBSuccessEvent event) {
		// Re-runs the query on the current page, so the saved row is refreshed without jumping
		// back to page one.
		tablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// Only windows opened with a non-zero web call id signal closing through the URI fragment.
		if(!NumberUtils.isEmptyOrZero(idWebCall)) {
			view.setUriFragment("close");
		}
	}
	
	@Subscribe
	public void handleFormFieldChangeEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}

		// Property IDs are compared after trimming. On other clients this change takes effect only
		// at the next search click.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "showMyEvents")) {
			doActionOnShowMyEventsFieldValueChange();
		}
	}

	private void doActionOnShowMyEventsFieldValueChange() {
		if(getProxy().isPcVersion()) {
			tablePresenter.search();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only resets the form values and does not search. Portal users have just the showMyEvents
		// filter to reset.
		if(isPortal()) {
			view.clearFilterById("showMyEvents");
		} else {
			view.clearFilterById("scEvSub");
			view.clearFilterById("eventStatus");
			view.clearFilterById("dateStart");
			view.clearFilterById("dateEnd");
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Resets paging so a narrowed filter does not leave the table on a page that no longer
		// exists.
		tablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

}

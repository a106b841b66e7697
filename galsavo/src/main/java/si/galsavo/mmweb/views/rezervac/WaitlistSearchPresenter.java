/*
 * Presenter for the waitlist search form and its result table, also used as the base of the
 * manager presenter. The constructor fills default filter values and builds the option lists for
 * the combo fields. It then initialises the form with the shared waitlistFilterData and applies
 * user rights and module settings. Last, it adds a table bound to that same filter object and runs
 * the first search. Location, area and berth form a cascade: a new location reloads areas and
 * berths, a new area reloads berths. Fields are addressed by string property ids that must match
 * the form's property names.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class WaitlistSearchPresenter extends BasePresenter {

	private WaitlistSearchView view;
	private VWaitlist waitlistFilterData;
	private WaitlistTablePresenter waitlistTablePresenter;
	/**
	 * Stays false while the constructor runs, so value-change events raised as the form is filled
	 * do not start the cascade.
	 */
	private boolean viewInitialized;
	
	public WaitlistSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WaitlistSearchView view, VWaitlist waitlistFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.waitlistFilterData = waitlistFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before the data sources because the area and berth lists are queried
		// with the filter's location id.
		setDefaultFilterValues();
		view.init(waitlistFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addWaitlistTableAndPerformSearch();
	}
	
	protected String getViewCaption() {
		return getProxy().getTranslation("WAITLIST_NS");
	}
	
	private void setDefaultFilterValues() {
		// Fills only an empty location, and only when the locations module is on, using the user's
		// current location; a location the caller passed in is kept.
		if(Objects.isNull(waitlistFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			waitlistFilterData.setNnlocationId(getProxy().getLocationId());
		}
		
		if(Objects.isNull(waitlistFilterData.getStatus())) {
			// An empty status defaults to the open code, so the form starts with that status
			// selected.
			waitlistFilterData.setStatus(Waitlist.Status.OPEN.getCode());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys are the form property ids whose combo fields take each list.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idType", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(WaitlistType.class, "active", YesNoKey.YES.engVal(), "description"), WaitlistType.class));
		dataSourceMap.put("ownerType", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveNnvrskupByYc(), Nnvrskup.class));
		dataSourceMap.put("area", new ListDataSource<>(getAreasForSelection(), Nnobjekt.class));
		dataSourceMap.put("idPrivez", new ListDataSource<>(getBerthsForSelection(), Nnprivez.class));
		dataSourceMap.put("status", new ListDataSource<>(Waitlist.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		
		return dataSourceMap;
	}
	
	private List<Nnobjekt> getAreasForSelection() {
		return getEjbProxy().getBerthLocation().getAllObjectsOnLocation(waitlistFilterData.getNnlocationId());
	}
	
	private List<Nnprivez> getBerthsForSelection() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		// Berths are narrowed by the filter's area and, through an Nnpomol filter, by its
		// location; null values are passed through as they are.
		nnprivezFilterData.setObjekt(waitlistFilterData.getArea());
		
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(waitlistFilterData.getNnlocationId());
		
		return getEjbProxy().getNnprivez().getFilterResultList(getMarinaProxy(), -1, -1, nnprivezFilterData, nnpomolFilterData, null);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Only users with the SWITCH_LOCATION right can change the location.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addWaitlistTableAndPerformSearch() {
		waitlistTablePresenter = view.addWaitlistTable(getProxy(), waitlistFilterData);
		// Starts on the first page; the subclass later reads waitlistTablePresenter, which is set
		// here.
		waitlistTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "area")) {
			doActionOnAreaFieldValueChange();
		}
	}
	
	private void doActionOnNnlocationIdFieldValueChange() {
		// Area and berth are cleared before their lists reload, so no choice from the old location
		// is left behind.
		view.clearFieldValueById("area");
		view.clearFieldValueById("idPrivez");
		
		view.updateAreaField(getAreasForSelection());
		view.updateIdPrivezField(getBerthsForSelection());
	}
	
	private void doActionOnAreaFieldValueChange() {
		view.clearFieldValueById("idPrivez");
		
		view.updateIdPrivezField(getBerthsForSelection());
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts at the first page, so a narrower filter does not leave the table on
		// a page past the end.
		waitlistTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Location and status are not cleared, so the user's location and the status default stay
		// after a clear; the search does not run again.
		view.clearFieldValueById("idType");
		view.clearFieldValueById("area");
		view.clearFieldValueById("idPrivez");
		
		view.clearFieldValueById("lengthOfStayFrom");
		view.clearFieldValueById("lengthOfStayTo");
		
		view.clearFieldValueById("dateFromFilter");
		view.clearFieldValueById("dateToFilter");
		
		view.clearFieldValueById("owner");
		view.clearFieldValueById("ownerType");
		
		view.clearFieldValueById("boatName");
		view.clearFieldValueById("boatLengthFrom");
		view.clearFieldValueById("boatLengthTo");
		view.clearFieldValueById("boatWidthFrom");
		view.clearFieldValueById("boatWidthTo");
		view.clearFieldValueById("boatDraughtFrom");
		view.clearFieldValueById("boatDraughtTo");
		
		view.clearFieldValueById("berthLengthDesc");
	}
	
	public WaitlistTablePresenter getWaitlistTablePresenter() {
		return waitlistTablePresenter;
	}
	
	public WaitlistSearchView getWaitlistSearchView() {
		return view;
	}
	
}

/*
 * Drives a crane-planning filter form. It fills a shared VNajave filter object with defaults and
 * builds the option lists for the view's selection fields. It then reacts to field-change and
 * button events received through Guava's @Subscribe. A change of location or planner types
 * re-queries the dependent option lists, drops selections no longer offered, and posts
 * ShowCranePlanningViewEvent. A change of date, lift, operator or service, or a search click,
 * posts RefreshViewEvent only once the date check passes. The filter object is handed to the view
 * and exposed by a getter, so all changes are made to it in place.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.NngrustoType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.VrstaNajaveType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.js.timeline.TimelineMode;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;

public class CraneFilterFormPresenter extends BasePresenter {

	private CraneFilterFormView view;
	
	private VNajave najaveFilterData;
	/**
	 * Option lists keyed by form property name; getCranePlannerTypes reads the "plannerTypes"
	 * entry back, so the key must match.
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;
	/**
	 * Currently offered services, kept so doesAnyServiceContainsCraneTimeUnit can inspect them;
	 * replaced by getDataSourceMap and updateServices.
	 */
	private List<MNnstomar> services;
	
	/**
	 * Stays false while init runs, so handleEvent ignores field-change events raised while the
	 * view is being populated.
	 */
	private boolean viewInitialized;
	
	public CraneFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
								 CraneFilterFormView view, VNajave najaveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.najaveFilterData = najaveFilterData;
		viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults come first because the option queries read the location and planner
	 * types, and the data source map must exist before the last two steps read it via
	 * getCranePlannerTypes. The last step can post ShowCranePlanningViewEvent during construction,
	 * since it calls the change handler directly.
	 */
	private void init() {
		setDefaultFilterValues();
		dataSourceMap = getDataSourceMap();
		view.init(najaveFilterData, dataSourceMap);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		clearSelectedPlannerTypesNotPresentOnSelections();
		setNewDefaultCranePlannerTypeIfNeeded();
	}
	
	/**
	 * Fills only values left null or blank; planner type and location defaults are applied only
	 * while isAssignDefaultValues is set. The user's own crane planner type takes precedence over
	 * the CRANE code.
	 */
	private void setDefaultFilterValues() {
		LocalDate currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(najaveFilterData.isAssignDefaultValues() && Utils.isNullOrEmpty(najaveFilterData.getPlannerTypes())) {
			if(Objects.nonNull(getProxy().getNuser()) && StringUtils.isNotBlank(getProxy().getNuser().getCranePlannerType())) {
				najaveFilterData.addPlannerTypeToTypes(getProxy().getNuser().getCranePlannerType());
			} else {
				najaveFilterData.addPlannerTypeToTypes(VrstaNajaveType.CRANE.getCode());
			}
		}
		if(StringUtils.isBlank(najaveFilterData.getTimelineMode())) {
			najaveFilterData.setTimelineMode(TimelineMode.WEEK.getCode());
		}
		if(Objects.isNull(najaveFilterData.getTimelineDateFilter())) {
			najaveFilterData.setTimelineDateFilter(currentDate);
		}
		if(Objects.isNull(najaveFilterData.getDateFromFilter())) {
			// Runs after timeline mode and date are set because the derivation reads both.
			najaveFilterData.setDateFromFilter(getDateFromFilterValueFromTimelineDateValue());
		}
		if(najaveFilterData.isAssignDefaultValues() && Objects.isNull(najaveFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			najaveFilterData.setNnlocationId(getProxy().getLocationId());
			najaveFilterData.setLocationCanBeEmpty(true);
		}
		if(Objects.isNull(najaveFilterData.getShowOnlyActive())) {
			najaveFilterData.setShowOnlyActive(true);
		}
	}
	
	/**
	 * Needs a non-null timeline date; the date-change handler checks this first. In WEEK mode a
	 * Thursday maps to the Monday of the same ISO week, and a Sunday goes back six days. MONTH
	 * mode takes the 1st and then that week's Monday, so if the 1st is a Wednesday the result is
	 * two days earlier, in the previous month. Other modes return the date itself.
	 */
	public LocalDate getDateFromFilterValueFromTimelineDateValue() {
		TimelineMode timelineMode = TimelineMode.fromCode(najaveFilterData.getTimelineMode());
		switch(timelineMode) {
			case DAY:
				return najaveFilterData.getTimelineDateFilter();
			case WEEK:
				return najaveFilterData.getTimelineDateFilter().with(DayOfWeek.MONDAY);
			case MONTH:
				return najaveFilterData.getTimelineDateFilter().withDayOfMonth(1).with(DayOfWeek.MONDAY);
			default:
				return najaveFilterData.getTimelineDateFilter();
		}
	}
	
	/**
	 * Keys equal the property IDs handled in handleEvent; also refreshes the services field as a
	 * side effect.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("plannerTypes", new ListDataSource<VrstaNajave>(getCranePlannerTypesForSelection(), VrstaNajave.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation()
				.getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("sifraDvigala", new ListDataSource<Nndvigal>(getLiftsForSelection(), Nndvigal.class));
		dataSourceMap.put("liftOperator", new ListDataSource<Nuser>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				Nuser.class, "akt", YesNoKey.YES.engVal(), "user"), Nuser.class));
		services = getServicesForSelection();
		dataSourceMap.put("sifraStoritve", new ListDataSource<MNnstomar>(services, MNnstomar.class));
		return dataSourceMap;
	}
	
	private List<VrstaNajave> getCranePlannerTypesForSelection() {
		// Only active types, restricted by the current filter location.
		List<VrstaNajave> cranePlannerTypes = getEjbProxy().getNajaveType().getVrstaNajaveFilterResultList(getMarinaProxy(), -1, -1, getCranePlannerTypeFilterData(), null);
		// Adding to the result relies on the returned list being mutable; the fallback leaves the
		// field with the CRANE entry when the query finds none.
		if(cranePlannerTypes.isEmpty()) {
			//fall back to the predefined crane type
			cranePlannerTypes.add(getEjbProxy().getUtils().findEntity(VrstaNajave.class, VrstaNajaveType.CRANE.getCode()));
		}
		return cranePlannerTypes;
	}
	
	private VrstaNajave getCranePlannerTypeFilterData() {
		VrstaNajave filterData = new VrstaNajave();
		filterData.setLiftNnlocationId(najaveFilterData.getNnlocationId());
		filterData.setLiftLocationCanBeEmpty(true);
		filterData.setActive(YesNoKey.YES.engVal());
		return filterData;
	}
	
	/**
	 * Lifts are filtered by the current location and selected planner types and sorted on
	 * "nosilnost" with flag true.
	 */
	private List<Nndvigal> getLiftsForSelection() {
		Nndvigal liftFilterData = new Nndvigal();
		liftFilterData.setNnlocationId(najaveFilterData.getNnlocationId());
		liftFilterData.setLocationCanBeEmpty(true);
		liftFilterData.setPlannerTypes(najaveFilterData.getPlannerTypes());
		liftFilterData.setPlannerTypeCanBeEmpty(true);
		LinkedHashMap<String, Boolean> liftPropSortStates = new LinkedHashMap<>();
		liftPropSortStates.put("nosilnost", true);
		return getEjbProxy().getLift().getNndvigalFilterResultList(getMarinaProxy(), -1, -1, liftFilterData, liftPropSortStates);
	}
	
	/**
	 * Services are limited to the crane group and active entries; location narrowing is applied
	 * only when the marina locations module is on.
	 */
	private List<MNnstomar> getServicesForSelection() {
		MNnstomar serviceFilterData = new MNnstomar();
		serviceFilterData.setNgrupa(NngrustoType.CRANE.getCode());
		serviceFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceFilterData.setNnlocationId(najaveFilterData.getNnlocationId());
			serviceFilterData.setLocationCanBeEmpty(true);
		}
		return getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), serviceFilterData);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field is editable only for users holding SWITCH_LOCATION.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setTimelineDateFilterFieldEnabled(true);
	}
	
	private void setFieldsVisibility() {
		view.setPlannerTypesFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_PLANNER_TYPES));
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	/**
	 * Drops selected codes not offered, e.g. selected [A, X] with offered [A, B] leaves [A].
	 */
	private void clearSelectedPlannerTypesNotPresentOnSelections() {
		List<VrstaNajave> cranePlannerTypes = getCranePlannerTypes();
		List<String> cranePlannerTypeCodes = cranePlannerTypes.stream().map(pt -> pt.getSifra()).collect(Collectors.toList());
		najaveFilterData.getPlannerTypes().removeIf(pt -> !cranePlannerTypeCodes.contains(pt));
	}
	
	/**
	 * When defaults are on and no offered type is selected, selects the first offered one and runs
	 * the planner-type change logic. That logic turns defaults off, reloads lifts and posts the
	 * show event.
	 */
	private void setNewDefaultCranePlannerTypeIfNeeded() {
		List<VrstaNajave> cranePlannerTypes = getCranePlannerTypes();
		if(najaveFilterData.isAssignDefaultValues() && Utils.isNotNullOrEmpty(cranePlannerTypes) &&
				cranePlannerTypes.stream().noneMatch(vr -> najaveFilterData.getPlannerTypes().contains(vr.getSifra()))) {
			najaveFilterData.addPlannerTypeToTypes(cranePlannerTypes.get(0).getSifra());
			doActionOnPlannerTypesFieldValueChange();
		}
	}
	
	/**
	 * Returns the list stored in the map at init; later location changes update the view's options
	 * but not this map entry.
	 */
	public List<VrstaNajave> getCranePlannerTypes() {
		return (List<VrstaNajave>) dataSourceMap.get("plannerTypes").getDataList();
	}
	
	public List<String> getCranePlannerTypeCodes() {
		return getCranePlannerTypes().stream().map(t -> t.getSifra()).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// Property IDs are compared trimmed; unknown IDs are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "plannerTypes")) {
			doActionOnPlannerTypesFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "timelineDateFilter")) {
			doActionOnTimelineDateFilterFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "sifraDvigala")) {
			doActionOnSifraDvigalaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "liftOperator")) {
			doActionOnLiftOperatorFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "sifraStoritve")) {
			doActionOnSifraStoritveFieldValueChange();
		}
	}
	
	private void doActionOnPlannerTypesFieldValueChange() {
		// Turning defaults off stops setDefaultFilterValues and
		// setNewDefaultCranePlannerTypeIfNeeded from overriding the user's choice on this filter
		// object.
		najaveFilterData.setAssignDefaultValues(false);
		updateLiftsAndResetCurrentIfNotPresent();
		getPresenterEventBus().post(new AnnouncementEvents.ShowCranePlanningViewEvent());
	}
	
	private void updateLiftsAndResetCurrentIfNotPresent() {
		List<Nndvigal> lifts = getLiftsForSelection();
		view.updateSifraDvigalaFieldValues(lifts);
		
		// The current lift is cleared through the view when its code (trimmed) is not in the new
		// list.
		if(!lifts.stream().map(n -> n.getSifra()).anyMatch(sifra -> StringUtils.areTrimmedStrEql(sifra,  najaveFilterData.getSifraDvigala()))) {
			view.setSifraDvigalaFieldValue(null);
		}
	}
	
	private void doActionOnNnlocationFieldValueChange() {
		najaveFilterData.setAssignDefaultValues(false);
		// Planner types are pruned first so the lift query that follows uses the reduced
		// selection.
		updateCranePlannerTypesAndResetCurrentIfNotPresent();
		updateLiftsAndResetCurrentIfNotPresent();
		updateServices();
		getPresenterEventBus().post(new AnnouncementEvents.ShowCranePlanningViewEvent());
	}
	
	private void updateCranePlannerTypesAndResetCurrentIfNotPresent() {
		List<VrstaNajave> cranePlannerTypes = getCranePlannerTypesForSelection();
		view.updatePlannerTypesFieldValues(cranePlannerTypes);
		List<String> cranePlannerTypeCodes = cranePlannerTypes.stream().map(pt -> pt.getSifra()).collect(Collectors.toList());
		najaveFilterData.getPlannerTypes().removeIf(pt -> !cranePlannerTypeCodes.contains(pt));
	}
	
	private void updateServices() {
		services = getServicesForSelection();
		view.updateSifraStoritveFieldValues(services);
	}
	
	private void doActionOnTimelineDateFilterFieldValueChange() {
		// A cleared date is ignored here; otherwise dateFrom is recomputed before the refresh.
		if(Objects.nonNull(najaveFilterData.getTimelineDateFilter())) {
			najaveFilterData.setDateFromFilter(getDateFromFilterValueFromTimelineDateValue());
			checkCraneFilterInputAndRefreshView();
		}
	}
	
	private void doActionOnSifraDvigalaFieldValueChange() {
		checkCraneFilterInputAndRefreshView();
	}
	
	private void doActionOnLiftOperatorFieldValueChange() {
		checkCraneFilterInputAndRefreshView();
	}
	
	private void doActionOnSifraStoritveFieldValueChange() {
		// Checks every offered service, not only the selected one; if any has a crane time unit,
		// the show event replaces a plain refresh.
		if(doesAnyServiceContainsCraneTimeUnit()) {
			getPresenterEventBus().post(new AnnouncementEvents.ShowCranePlanningViewEvent());
		}
		else {
			checkCraneFilterInputAndRefreshView();
		}
	}
	
	private boolean doesAnyServiceContainsCraneTimeUnit() {
		if(Utils.isNotNullOrEmpty(services) && services.stream().anyMatch(sc -> StringUtils.isNotBlank(sc.getCraneTimeUnit()))) {
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		checkCraneFilterInputAndRefreshView();
	}
	
	private void checkCraneFilterInputAndRefreshView() {
		if(isCraneFilterInputValid()) {
			getPresenterEventBus().post(new RefreshViewEvent());
		}
	}
	
	/**
	 * Only the timeline date is required; when it is missing, a translated warning is shown and no
	 * refresh happens.
	 */
	public boolean isCraneFilterInputValid() {
		if(najaveFilterData.getTimelineDateFilter() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_FROM")));
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Resets lift, operator, service, vessel-name and owner fields; planner types, location
		// and date keep their values.
		view.setSifraDvigalaFieldValue(null);
		view.setLiftOperatorFieldValue(null);
		view.setSifraStoritveFieldValue(null);
		view.setImePlovilaFieldValue(null);
		view.setLastnikFieldValue(null);
	}

	public VNajave getNajaveFilterData() {
		return najaveFilterData;
	}
	
	public CraneFilterFormView getView() {
		return view;
	}
	
}

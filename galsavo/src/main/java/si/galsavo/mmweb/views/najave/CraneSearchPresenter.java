/*
 * Drives the crane announcement search form. On construction it fills in default filter values,
 * loads the option lists for the form's selection fields and embeds a results table whose first
 * search runs immediately. All filter state lives in one VNajave object, which is passed to the
 * view and to the table presenter and is only changed in place. Field change events refresh the
 * dependent option lists: location drives planner types, lifts and services, and planner types
 * drive lifts. On the PC version these events also rerun the search from the first page. The
 * viewInitialized flag stops those reactions while init is still filling the form.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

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
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class CraneSearchPresenter extends BasePresenter {

	private CraneSearchView view;
	private CraneTablePresenter craneTablePresenter;

	/**
	 * Shared filter object handed to the form and the table; it is changed in place and never
	 * replaced.
	 */
	private VNajave najaveFilterData;
	/**
	 * Option lists keyed by the same strings the change handler compares with event property IDs.
	 * It is built once in init, so getCranePlannerTypes keeps returning that first list even after
	 * a location change loads fresh planner types.
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;

	/**
	 * False while init runs, so change events the view fires during setup are ignored.
	 */
	private boolean viewInitialized;

	public CraneSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CraneSearchView view, VNajave najaveLiftFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		najaveFilterData = najaveLiftFilterData;
		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults must come before the option lists are built, because the planner type, lift and
		// service queries all read the location and planner types chosen here.
		setDefaultFilterValues();
		dataSourceMap = getDataSourceMap();
		view.init(najaveFilterData, dataSourceMap);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Drops preselected planner types the loaded list does not offer, then picks the first
		// offered type if none remains selected.
		clearSelectedPlannerTypesNotPresentOnSelections();
		setNewDefaultCranePlannerTypeIfNeeded();
		// Added and searched last, so the first search sees the final filter values.
		addAnnouncementTableAndPerformSearch();
	}

	protected String getViewCaption() {
		return getProxy().getTranslation("CRANE_NP");
	}

	private void setDefaultFilterValues() {
		// Runs only when defaults are requested. An empty planner type selection gets the user's
		// own crane planner type, or the CRANE code if the user has none. With the locations
		// module on, an unset location becomes the session location and an empty location stays
		// allowed.
		if(najaveFilterData.isAssignDefaultValues()) {
			if(Utils.isNullOrEmpty(najaveFilterData.getPlannerTypes())) {
				if(Objects.nonNull(getProxy().getNuser()) && StringUtils.isNotBlank(getProxy().getNuser().getCranePlannerType())) {
					najaveFilterData.addPlannerTypeToTypes(getProxy().getNuser().getCranePlannerType());
				} else {
					najaveFilterData.addPlannerTypeToTypes(VrstaNajaveType.CRANE.getCode());
				}
			}

			if(Objects.isNull(najaveFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)){
				najaveFilterData.setNnlocationId(getProxy().getLocationId());
				najaveFilterData.setLocationCanBeEmpty(true);
			}
		}
		// Defaults to true whether or not defaults are requested, but only while the value is
		// still null.
		if(Objects.isNull(najaveFilterData.getFilterEmptyDateTime())) {
			najaveFilterData.setFilterEmptyDateTime(true);
		}
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("plannerTypes", new ListDataSource<VrstaNajave>(getCranePlannerTypesForSelection(), VrstaNajave.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation()
				.getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("sifraDvigala", new ListDataSource<Nndvigal>(getLiftsForSelection(), Nndvigal.class));
		dataSourceMap.put("liftOperator", new ListDataSource<Nuser>(getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user"), Nuser.class));
		dataSourceMap.put("sifraStoritve", new ListDataSource<MNnstomar>(getServicesForSelection(), MNnstomar.class));
		return dataSourceMap;
	}

	private List<VrstaNajave> getCranePlannerTypesForSelection() {
		List<VrstaNajave> cranePlannerTypes = getEjbProxy().getNajaveType()
				.getVrstaNajaveFilterResultList(getMarinaProxy(), -1, -1, getCranePlannerTypeFilterData(), null);
		// When no active type matches, the CRANE type is added so the selection list is never
		// empty; this needs the returned list to be mutable.
		if(cranePlannerTypes.isEmpty()) {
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

	private List<Nndvigal> getLiftsForSelection() {
		Nndvigal liftFilterData = new Nndvigal();
		liftFilterData.setNnlocationId(najaveFilterData.getNnlocationId());
		liftFilterData.setLocationCanBeEmpty(true);
		liftFilterData.setPlannerTypes(najaveFilterData.getPlannerTypes());
		liftFilterData.setPlannerTypeCanBeEmpty(true);

		// Single sort entry on nosilnost; a LinkedHashMap keeps the sort keys in insertion order.
		LinkedHashMap<String, Boolean> liftPropSortStates = new LinkedHashMap<>();
		liftPropSortStates.put("nosilnost", true);

		return getEjbProxy().getLift().getNndvigalFilterResultList(getMarinaProxy(), -1, -1, liftFilterData, liftPropSortStates);
	}

	private List<MNnstomar> getServicesForSelection() {
		MNnstomar serviceFilterData = new MNnstomar();
		serviceFilterData.setNgrupa(NngrustoType.CRANE.getCode());
		serviceFilterData.setAkt(YesNoKey.YES.engVal());
		// Services are filtered by location only with the locations module on; otherwise every
		// active crane-group service is offered.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceFilterData.setNnlocationId(najaveFilterData.getNnlocationId());
			serviceFilterData.setLocationCanBeEmpty(true);
		}

		return getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), serviceFilterData);
	}

	private void addAnnouncementTableAndPerformSearch() {
		craneTablePresenter = view.addCraneTable(getProxy(), najaveFilterData);
		// Starting from the first page ensures the initial results are not offset by a leftover
		// page position.
		craneTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {
		// Only users with the SWITCH_LOCATION right may change the location.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		view.setPlannerTypesFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_PLANNER_TYPES));
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The mobile version shows the single date field, and the PC version shows the date range
		// fields instead.
		view.setDatumFieldVisible(getProxy().isMobileVersion());
		view.setDateFromFilterFieldVisible(getProxy().isPcVersion());
		view.setDateToFilterFieldVisible(getProxy().isPcVersion());
		view.setFilterEmptyDateTimeFieldVisible(true);
	}

	private void clearSelectedPlannerTypesNotPresentOnSelections() {
		List<VrstaNajave> cranePlannerTypes = getCranePlannerTypes();
		List<String> cranePlannerTypeCodes = cranePlannerTypes.stream().map(pt -> pt.getSifra()).collect(Collectors.toList());
		// Example: selected [A, X] with offered codes [A, B] leaves [A]. The list is edited in
		// place, so getPlannerTypes must return a mutable list.
		najaveFilterData.getPlannerTypes().removeIf(pt -> !cranePlannerTypeCodes.contains(pt));
	}

	private void setNewDefaultCranePlannerTypeIfNeeded() {
		List<VrstaNajave> cranePlannerTypes = getCranePlannerTypes();
		// Applies only when defaults are requested and options exist. If no offered code is
		// selected, the first offered type is added and the lift list is refreshed for it. For
		// example, selection [] with offered [A, B] becomes [A].
		if(najaveFilterData.isAssignDefaultValues() &&
				Utils.isNotNullOrEmpty(cranePlannerTypes) &&
				cranePlannerTypes.stream().noneMatch(vr -> najaveFilterData.getPlannerTypes().contains(vr.getSifra()))) {
			najaveFilterData.addPlannerTypeToTypes(cranePlannerTypes.get(0).getSifra());
			doActionOnPlannerTypesFieldValueChange();
		}
	}

	@SuppressWarnings("unchecked")
	public List<VrstaNajave> getCranePlannerTypes() {
		// The cast holds because the plannerTypes entry is only ever built from a VrstaNajave list
		// in getDataSourceMap.
		return (List<VrstaNajave>) dataSourceMap.get("plannerTypes").getDataList();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "plannerTypes")) {
			doActionOnPlannerTypesFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "filterEmptyDateTime")) {
			doActionOnFilterEmptyDateTimeFieldValueChange();
		}

		// On the PC version any field change, including fields not handled above, restarts the
		// search at the first page; otherwise this presenter searches only when the search button
		// is clicked.
		if(getProxy().isPcVersion()) {
			craneTablePresenter.goToFirstPageAndSearch();
		}
	}

	private void doActionOnPlannerTypesFieldValueChange() {
		updateLiftsAndResetCurrentIfNotPresent();
	}

	private void updateLiftsAndResetCurrentIfNotPresent() {
		List<Nndvigal> lifts = getLiftsForSelection();
		view.updateSifraDvigalaFieldValues(lifts);
		// If the selected lift code (compared trimmed) is not among the new lifts, the lift field
		// is cleared through the view.
		if(!lifts.stream().map(n -> n.getSifra()).anyMatch(sifra -> StringUtils.areTrimmedStrEql(sifra, najaveFilterData.getSifraDvigala()))) {
			view.setSifraDvigalaFieldValue(null);
		}
	}

	/**
	 * Planner types are refreshed first because the lift query that follows filters by the planner
	 * types that survive that refresh.
	 */
	private void doActionOnNnlocationFieldValueChange() {
		updateCranePlannerTypesAndResetCurrentIfNotPresent();
		updateLiftsAndResetCurrentIfNotPresent();
		updateServices();
	}

	private void updateCranePlannerTypesAndResetCurrentIfNotPresent() {
		List<VrstaNajave> cranePlannerTypes = getCranePlannerTypesForSelection();
		view.updatePlannerTypesFieldValues(cranePlannerTypes);
		List<String> cranePlannerTypeCodes = cranePlannerTypes.stream().map(pt -> pt.getSifra()).collect(Collectors.toList());
		// Unlike init, no fallback type is added here, so the planner type selection can end up
		// empty.
		najaveFilterData.getPlannerTypes().removeIf(pt -> !cranePlannerTypeCodes.contains(pt));
	}

	private void updateServices() {
		view.updateSifraStoritveFieldValues(getServicesForSelection());
	}

	private void doActionOnFilterEmptyDateTimeFieldValueChange() {
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Reruns the search from page one, then asks the view to show the results.
		craneTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears only the form fields; no new search is started here.
		view.clearAllFormFields();
	}

	public CraneTablePresenter getCraneTablePresenter() {
		return craneTablePresenter;
	}

}

/*
 * Drives the maintenance task search window. It loads the combo box lists, fills defaults into the
 * VMaintenanceTask filter bean, hands the bean and lists to the view, then creates the table
 * presenter over the same bean object and runs the first search. Guava subscriptions on the
 * presenter bus repeat the search on field changes (PC only), on search clicks and on clear
 * clicks. viewInitialized stays false until the constructor's init has finished, so change events
 * raised while the form is being built trigger no search.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MaintenanceTaskSearchPresenter extends BasePresenter {
	
	private MaintenanceTaskSearchView view;
	private MaintenanceTaskTablePresenter maintenanceTaskTablePresenter;
	/**
	 * One object shared by the form and the table presenter: defaults written here are what the
	 * form shows and what the first query uses.
	 */
	private VMaintenanceTask maintenanceTaskFilterData;
	/**
	 * Filled by getDataSourceMap; setDefaultFilterValues reads it, so that call must come first.
	 */
	private List<MaintenanceType> maintenanceTypes;
	
	/**
	 * Set only after init returns; it guards handleEvent(FormFieldValueChangedEvent) against
	 * events fired during construction.
	 */
	private boolean viewInitialized;

	public MaintenanceTaskSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
																MaintenanceTaskSearchView view, VMaintenanceTask maintenanceTaskFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.maintenanceTaskFilterData = maintenanceTaskFilterData;
		init();
		this.viewInitialized = true;
	}
	
	/**
	 * The order is required: the type list is loaded before defaults pick from it, defaults are
	 * set before the form binds the bean, the table is added once the form exists, and the field
	 * setters need the fields created in view.init.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MAINTENANCE_PLANNING"));
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultFilterValues();
		view.init(maintenanceTaskFilterData, dataSourceMap);
		addMaintenanceTaskTableAndPerformSearch();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Locations offered are only the active ones for the logged-in user.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		this.maintenanceTypes = getMaintenanceTypes();
		dataSourceMap.put("idType", new ListDataSource<>(maintenanceTypes, MaintenanceType.class));
		dataSourceMap.put("idStatus", new ListDataSource<>(getMaintenanceStatuses(), MaintenanceStatus.class));
		dataSourceMap.put("manager", new ListDataSource<>(getUsers(), Nuser.class));
		dataSourceMap.put("workerCode", new ListDataSource<>(getWorkers(), Nndelavc.class));
		return dataSourceMap;
	}
	
	private List<MaintenanceType> getMaintenanceTypes() {
		List<MaintenanceType> maintenanceTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MaintenanceType.class, "active",YesNoKey.YES.engVal(), "description");
		// Keeps only the types whose type code matches the filter's main type code, so the type
		// combo lists a single main type; the list keeps the description order from the query.
		return maintenanceTypes.stream().filter(mt -> StringUtils.areTrimmedUpperStrEql(mt.getType(), maintenanceTaskFilterData.getMainTypeCode())).collect(Collectors.toList());
	}

	private List<MaintenanceStatus> getMaintenanceStatuses() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MaintenanceStatus.class, "active", YesNoKey.YES.engVal(), "description");
	}
	
	private List<Nuser> getUsers() {
		return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true);
	}
	
	private List<Nndelavc> getWorkers() {
		return getEjbProxy().getWorker().getNndelavcFilterResultList(getMarinaProxy(), -1, -1, getWorkersFilterData(), null);
	}

	private Nndelavc getWorkersFilterData() {
		Nndelavc filterData = new Nndelavc();
		filterData.setAct(YesNoKey.YES.engVal());
		// The worker list is narrowed to the current location only when the locations module is
		// on.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}

	/**
	 * Each default is applied only where the field is still null or blank, so values the caller
	 * put into the bean survive.
	 */
	private void setDefaultFilterValues() {
		LocalDate currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		
		if(Objects.isNull(maintenanceTaskFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			maintenanceTaskFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(maintenanceTaskFilterData.getIdType())) {
			// Takes the first type in description order; with no matching types the type stays
			// null.
			maintenanceTaskFilterData.setIdType(Utils.isNotNullOrEmpty(maintenanceTypes) ? maintenanceTypes.get(0).getIdMaintenanceType() : null);
		}
		if(Objects.isNull(maintenanceTaskFilterData.getDateFromFilter())) {
			// PC covers the current week: on a Wednesday, from is the Monday two days earlier and
			// to is the Sunday four days later, both at 00:00. Mobile covers today 00:00 to
			// tomorrow 00:00. If neither version applies, both dates stay null.
			if(getProxy().isPcVersion()) {
				maintenanceTaskFilterData.setDateFromFilter(currentDate.with(DayOfWeek.MONDAY).atStartOfDay());
			} else if(getProxy().isMobileVersion()) {
				maintenanceTaskFilterData.setDateFromFilter(currentDate.atStartOfDay());
			}
		}
		if(Objects.isNull(maintenanceTaskFilterData.getDateToFilter())) {
			if(getProxy().isPcVersion()) {
				maintenanceTaskFilterData.setDateToFilter(currentDate.with(DayOfWeek.SUNDAY).atStartOfDay());
			} else if(getProxy().isMobileVersion()) {				
				maintenanceTaskFilterData.setDateToFilter(currentDate.plusDays(1).atStartOfDay());
			}
		}
		if(Objects.isNull(maintenanceTaskFilterData.getIdStatusExcludeList())) {			
			// Deleted tasks are excluded unless the caller supplied its own exclude list.
			maintenanceTaskFilterData.setIdStatusExcludeList(Arrays.asList(MaintenanceStatus.Status.DELETED.getCode()));
		}
		// Only on mobile with the default-worker setting on; if no worker is assigned to the user,
		// the code is set to null.
		if(StringUtils.isBlank(maintenanceTaskFilterData.getWorkerCode()) && getProxy().isMobileVersion() && 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MAINTENANCE_DEFAULT_WORKER_FILTER)) {
			Nndelavc userWorker = getEjbProxy().getWorker().getWorkerAssignedToUser(getMarinaProxy());
			maintenanceTaskFilterData.setWorkerCode(Objects.nonNull(userWorker) ? userWorker.getSifra() : null);
		}
	}
	
	private void addMaintenanceTaskTableAndPerformSearch() {
		maintenanceTaskTablePresenter = view.addMaintenanceTaskTable(getProxy(), maintenanceTaskFilterData);
		maintenanceTaskTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {
		// The location field is always read-only, so the location default above cannot be changed
		// from the form.
		this.view.setFieldEnabledById("nnlocationId", false);
	}

	private void setFieldsVisibility() {
		this.view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// getMainType() must be non-null here, or these lines throw.
		this.view.setFieldVisibleById("assetName", maintenanceTaskFilterData.getMainType().isAsset());
		// The checklist name filter is hidden when the bean already fixes a checklist id, since
		// that filter would add nothing.
		this.view.setFieldVisibleById("checklistName", maintenanceTaskFilterData.getMainType().isChecklist() && Objects.isNull(maintenanceTaskFilterData.getIdChecklist()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// On mobile a field change does not search; the user runs the search with the search
		// button.
		if(getProxy().isPcVersion()) {
			maintenanceTaskTablePresenter.search();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Returns to the first page so that a search which finds fewer rows does not leave the
		// table on a page beyond the new results.
		maintenanceTaskTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clear resets only these five fields; location, type and dates keep their values.
		view.setIdStatusFieldValue(null);
		view.setManagerFieldValue(null);
		view.setAssetNameFieldValue(null);
		view.setChecklistFieldValue(null);
		view.setWorkerCodeFieldValue(null);
		if(getProxy().isPcVersion()) {
			maintenanceTaskTablePresenter.search();
		}
	}

	public MaintenanceTaskSearchView getView() {
		return view;
	}

	public MaintenanceTaskTablePresenter getMaintenanceTaskTablePresenter() {
		return maintenanceTaskTablePresenter;
	}
}

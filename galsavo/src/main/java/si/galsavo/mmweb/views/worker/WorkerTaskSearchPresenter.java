/*
 * Drives a search screen for worker tasks around one shared VDelavci filter object, which the view
 * binds to and the result table searches with. Construction fills missing filter defaults, builds
 * the option lists for the view's selection fields, adds the table with a first search, then sets
 * labels, captions, enabled state and visibility. Bus events then edit the same filter object and
 * the view. Field changes, clear clicks and selections in the work order or maintenance checklist
 * pickers re-run the search only on the PC version, while a search click always does. The workers
 * and services lists are cached when the option lists are built, and later handlers reuse them.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNndelavc;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkerTaskSearchPresenter extends BasePresenter {
	
	private WorkerTaskSearchView view;
	private VDelavci workerTaskFilterData;
	private WorkerTaskTablePresenter workerTaskTablePresenter;
	private WorkOrderSearchWithoutTabsPresenter workOrderSearchPresenter;
	private MaintenanceTaskSearchPresenter maintenanceTaskSearchPresenter;
	
	private List<Nndelavc> workers;
	private List<VStoritve> services;
	/**
	 * Set to true only after init() returns, so field-change events fired while the view is being
	 * filled and bound are ignored.
	 */
	private boolean viewInitialized;

	public WorkerTaskSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerTaskSearchView view, VDelavci workerTaskFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workerTaskFilterData = workerTaskFilterData;
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults must be on the filter before view.init binds it, getDataSourceMap
	 * also loads the workers and services caches that setFieldsCaptions reads, and the table's
	 * first search runs with the defaulted filter.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(workerTaskFilterData, getDataSourceMap());
		addWorkerTaskStatusTableAndPerformSearch();
		setCalculatedFilterValues();
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	public String getViewCaption() {
		return getProxy().getTranslation("WORK_NP");
	}
	
	private void setDefaultFilterValues() {
		workerTaskFilterData.setWorkerLocationCanBeEmpty(true);
		// Only missing values are defaulted, so a filter passed in with a location, source type or
		// dates keeps them.
		if(Objects.isNull(workerTaskFilterData.getNndelavcNnlocationId())) {
			workerTaskFilterData.setNndelavcNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(workerTaskFilterData.getSourceTypeCode())) {
			// The source type falls back to the one stored on the user, which
			// updateSourceTypeOnUser writes on the mobile version.
			workerTaskFilterData.setSourceTypeCode(getProxy().getNuser().getTimesheetWorkSource());
		}
		// Users without the TIMESHEETS right are pinned to the worker assigned to their user, and
		// setFieldsEnabledOrDisabled later locks these fields for them. If no worker is assigned,
		// the passed-in values stay.
		if(!getProxy().doesUserHaveRight(RightsPravica.TIMESHEETS)) {
			VNndelavc worker = getEjbProxy().getWorker().getWorkerViewAssignedToUser(getMarinaProxy());
			if(Objects.nonNull(worker)) {
				workerTaskFilterData.setNndelavcManager(worker.getManager());
				workerTaskFilterData.setSifra(worker.getSifra());
				workerTaskFilterData.setNndelavcType(worker.getType());
			}
		}
		if(Objects.nonNull(workerTaskFilterData.getTimelineType())) {
			if(workerTaskFilterData.getTimelineType().isWorker()) {
				setDefaultFilterValuesForWorkersCalendar();
			}else if(workerTaskFilterData.getTimelineType().isTimesheet()) {
				setDefaultFilterValuesForTimesheetCalendar();
			}
		}
	}
	
	private void setDefaultFilterValuesForWorkersCalendar() {
		if(Objects.isNull(workerTaskFilterData.getDateFromFilter())) {
			workerTaskFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(Objects.isNull(workerTaskFilterData.getDateToFilter())) {
			// A day time unit gives a 31-day window, since the end date is inclusive: a start on
			// the 1st day of a month ends on the 31st. Any other unit gives a single-day range.
			Delavci.TimeUnit timeUnit = Delavci.TimeUnit.fromCode(workerTaskFilterData.getTimeUnit());
			if(timeUnit.isDay()) {
				workerTaskFilterData.setDateToFilter(workerTaskFilterData.getDateFromFilter().plusDays(30));
			}else {
				workerTaskFilterData.setDateToFilter(workerTaskFilterData.getDateFromFilter());
			}
		}
	}
	
	private void setDefaultFilterValuesForTimesheetCalendar() {
		LocalDate currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(Objects.isNull(workerTaskFilterData.getDateFromFilter())) {
			// with(MONDAY) moves to the Monday of the same ISO week, so a Thursday becomes the
			// Monday three days earlier.
			workerTaskFilterData.setDateFromFilter(currentDate.with(DayOfWeek.MONDAY));
		}
		if(Objects.isNull(workerTaskFilterData.getDateToFilter())) {
			// One week minus one day gives an inclusive seven-day range, Monday to Sunday, when
			// the start is a Monday.
			workerTaskFilterData.setDateToFilter(workerTaskFilterData.getDateFromFilter().plusWeeks(1).minusDays(1));
		}
	}
	
	/**
	 * Keys are the filter property ids the view binds each selection field to.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("sourceTypeCode", new ListDataSource<>(Delavci.SourceType.getAvailableTypes(getProxy().getLocale(),
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ASSETS_AND_MAINTENANCE_MODULE, false)),
				NameValueData.class));
		workers = getWorkers();
		services = getServices();
		dataSourceMap.put("sifra", new ListDataSource<>(workers, Nndelavc.class));
		dataSourceMap.put("idTipservis", new ListDataSource<>(getWorkTypes(), Tipservis.class));
		dataSourceMap.put("nndelavcManager", new ListDataSource<>(getManagers(), Nuser.class));
		dataSourceMap.put("nndelavcType", new ListDataSource<NameValueData>(
				Nndelavc.WorkerType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("idStoritve", new ListDataSource<>(services, VStoritve.class));
		return dataSourceMap;
	}
	
	private List<Nndelavc> getWorkers() {
		return getEjbProxy().getWorker().getNndelavcFilterResultList(getMarinaProxy(),
				-1, -1, getWorkersFilterData(), null);
	}
	
	/**
	 * Only active workers are listed. When the locations module is on, the list is limited to the
	 * user's current location plus workers with no location.
	 */
	private Nndelavc getWorkersFilterData() {
		Nndelavc filterData = new Nndelavc();
		filterData.setAct(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}
	
	/**
	 * Services depend on which source is set. For a known work order, they are its non-reversed
	 * services that have workers, narrowed by the selected work type only if at least one service
	 * work type uses that code. For a known maintenance task, the result is the single service
	 * linked to it. Otherwise the list is empty.
	 */
	private List<VStoritve> getServices() {
		if(workerTaskFilterData.isWorkOrderKnown()) {
			VStoritve serviceFilterData = new VStoritve();
			serviceFilterData.setIdDn(workerTaskFilterData.getIdDn());
			serviceFilterData.setmStoritveNotReversed(true);
			serviceFilterData.setNnstomarWorkers(YesNoKey.YES.engVal());
			if(StringUtils.isNotBlank(workerTaskFilterData.getIdTipservis())) {
				if(getEjbProxy().getServiceCode().countServiceWorkTypesByWorkTypeCode(workerTaskFilterData.getIdTipservis()) > 0) {
					serviceFilterData.setServiceWorkType(workerTaskFilterData.getIdTipservis());
				}
			}
			return getEjbProxy().getServices().getMStoritveResultList(getMarinaProxy(), serviceFilterData);
		}else if(workerTaskFilterData.isMaintenanceTaskKnown()) {
			MaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(
					MaintenanceTask.class, workerTaskFilterData.getMaintenanceTaskId());
			VStoritve service = getEjbProxy().getUtils().findEntity(
					VStoritve.class, maintenanceTask.getIdStoritve());
			if(Objects.nonNull(service)) {
				return Arrays.asList(service);
			}
		}
		return Collections.emptyList();
	}
	
	private List<Tipservis> getWorkTypes() {
		return getEjbProxy().getWorker().getTipservisFilterResultList(getMarinaProxy(), 
				-1, -1, getWorkTypeFilterData(), null);
	}
	
	private Tipservis getWorkTypeFilterData() {
		Tipservis filterData = new Tipservis();
		// The internal flag comes from the current source type, so the work type list changes with
		// the source type and is reloaded when it changes.
		filterData.setInternal(StringUtils.getStringFromBoolean(workerTaskFilterData.getSourceType().isInternal()));
		filterData.setActive(YesNoKey.YES.engVal());
		return filterData;
	}
	
	private List<Nuser> getManagers() {
		return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true);
	}

	private void addWorkerTaskStatusTableAndPerformSearch() {
		workerTaskTablePresenter = view.addWorkerTaskTable(getProxy(), workerTaskFilterData);
		workerTaskTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Fills the read-only work order number and checklist name from ids already on the filter.
	 * Each label is set only if its entity is found.
	 */
	private void setCalculatedFilterValues() {
		VMDeNa workOrder = getEjbProxy().getUtils().findEntity(VMDeNa.class, workerTaskFilterData.getIdDn());
		if(Objects.nonNull(workOrder)) {
			setWorkOrderNumberFromWorkOrder(workOrder);
		}
		VMaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(
				VMaintenanceTask.class, workerTaskFilterData.getMaintenanceTaskId());
		if(Objects.nonNull(maintenanceTask)) {
			setMaintenanceTaskNameFromMaintenanceTask(maintenanceTask);
		}
	}
	
	private void setWorkOrderNumberFromWorkOrder(VMDeNa workOrder) {
		view.setTextFieldValueById("workOrderNumber", workOrder.getStevilka());
	}
	
	private void setMaintenanceTaskNameFromMaintenanceTask(VMaintenanceTask maintenanceTask) {
		view.setTextFieldValueById("maintenanceTaskName", maintenanceTask.getChecklistName());
	}
	
	private void setFieldsCaptions() {
		view.setFieldCaptionById("maintenanceTaskName", getProxy().getTranslation("MAINTENANCE_CHECKLIST"));
		setServicesSelectionCaptions();
	}
	
	private void setServicesSelectionCaptions() {
		for(VStoritve service : services) {
			view.setServiceSelectionCaption(service, getCaptionForServiceSelection(service));
		}
	}
	
	/**
	 * For example, description "Hull wash" with comment "port side" gives "Hull wash (port side)".
	 * A null description becomes an empty string.
	 */
	private String getCaptionForServiceSelection(VStoritve service) {
		String caption = StringUtils.emptyIfNull(service.getNnstomarOpis());
		if(StringUtils.isNotBlank(service.getUserComment())) {
			caption += " (" + service.getUserComment() + ")"; 
		}
		return caption;
	}
	
	/**
	 * Work order number and checklist name are always locked and are only filled by the picker
	 * selections.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean timesheetsRight = getProxy().doesUserHaveRight(RightsPravica.TIMESHEETS);
		view.setFieldEnabledById("workOrderNumber", false);
		view.setFieldEnabledById("maintenanceTaskName", false);
		view.setFieldEnabledById("nndelavcManager", timesheetsRight);
		view.setFieldEnabledById("sifra", timesheetsRight);
		view.setFieldEnabledById("nndelavcType", timesheetsRight);
	}
	
	/**
	 * The service field is shown together with the work order number, because services are only
	 * loaded per work order or checklist.
	 */
	private void setFieldsVisibility() {
		view.setFieldVisibleById("workOrderNumber", workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset());
		view.setWorkOrderSearchButtonVisible(workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset());
		view.setFieldVisibleById("maintenanceTaskName", workerTaskFilterData.getSourceType().isMaintenanceChecklist());
		view.setMaintenanceTaskSearchButtonVisible(workerTaskFilterData.getSourceType().isMaintenanceChecklist());
		view.setFieldVisibleById("idStoritve", workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(event.getPropertyID().equals("sourceTypeCode")) {
			doActionOnSourceTypeCodeFieldValueChange();
		}else if(event.getPropertyID().equals("idTipservis")) {
			doActionOnIdTipservisFieldValueChange();
		}else if(event.getPropertyID().equals("sifra")) {
			doActionOnSifraFieldValueChange();
		}
		if(getProxy().isPcVersion()) {
			refreshResults();
		}
	}
	
	/**
	 * A new source type makes the chosen work order, checklist and service invalid, so all three
	 * are cleared. Work types are reloaded for the new internal flag, and the selected work type
	 * is cleared if its code, compared trimmed, is no longer in the list.
	 */
	private void doActionOnSourceTypeCodeFieldValueChange() {
		clearWorkOrderFilter();
		clearMaintenanceTaskFilter();
		clearServiceFilterAndUpdateServices();
		List<Tipservis> workTypes = getWorkTypes();
		view.updateWorkTypesSelection(workTypes);
		if(workTypes.stream().map(w -> w.getSifra()).noneMatch(sifra ->
				StringUtils.areTrimmedStrEql(sifra, workerTaskFilterData.getIdTipservis()))) {
			view.selectComboBoxFieldValueById("idTipservis", null);
		}
		setFieldsVisibility();
		if(getProxy().isMobileVersion()) {
			updateSourceTypeOnUser();
		}
	}
	
	private void clearWorkOrderFilter() {
		workerTaskFilterData.setIdDn(null);
		view.setTextFieldValueById("workOrderNumber", null);
	}
	
	private void clearMaintenanceTaskFilter() {
		workerTaskFilterData.setMaintenanceTaskId(null);
		view.setTextFieldValueById("maintenanceTaskName", null);
	}
	
	private void clearServiceFilterAndUpdateServices() {
		workerTaskFilterData.setIdStoritve(null);
		view.selectComboBoxFieldValueById("idStoritve", null);
		refreshServices();
	}
	
	/**
	 * Replaces the cached services list, then reapplies captions because the view's new options
	 * have none yet.
	 */
	public void refreshServices() {
		services = getServices();
		view.updateServicesSelection(services);
		setServicesSelectionCaptions();
	}
	
	private void updateSourceTypeOnUser() {
		getProxy().getNuser().setTimesheetWorkSource(workerTaskFilterData.getSourceTypeCode());
		getEjbProxy().getUsers().updateNuser(getMarinaProxy(), getProxy().getNuser());
	}
	
	private void doActionOnIdTipservisFieldValueChange() {
		refreshServices();
	}
	
	/**
	 * A blank worker code leaves the manager alone. Otherwise the manager is copied from the
	 * cached worker whose code matches when trimmed.
	 */
	private void doActionOnSifraFieldValueChange() {
		if(StringUtils.isBlank(workerTaskFilterData.getSifra())) {
			return;
		}
		Nndelavc selectedWorker = workers.stream().filter(w -> 
				StringUtils.areTrimmedStrEql(w.getSifra(), workerTaskFilterData.getSifra())).findFirst().orElse(null);
		if(Objects.nonNull(selectedWorker)) {
			view.selectComboBoxFieldValueById("nndelavcManager", selectedWorker.getManager());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent event) {
		workOrderSearchPresenter = view.showWorkOrderSearchWithoutTabsView(getWorkOrderFilterData());
	}
	
	private VMDeNa getWorkOrderFilterData() {
		VMDeNa workOrderFilterData = new VMDeNa();
		// Only open work orders are offered. The mode is WORK_ORDER for the boatyard source and
		// ASSET otherwise.
		workOrderFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		workOrderFilterData.setStatus(NnstatdnType.OPEN.getCode());
		workOrderFilterData.setWorkOrderMode(workerTaskFilterData.getSourceType().isWorkOrderBoatyard() ? 
				MDeNa.WorkOrderModeType.WORK_ORDER : MDeNa.WorkOrderModeType.ASSET);
		return workOrderFilterData;
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenanceTaskSearchViewEvent event) {
		maintenanceTaskSearchPresenter = view.showMaintenanceTaskSearchView(getMaintenanceTaskFilterData());
	}
	
	private VMaintenanceTask getMaintenanceTaskFilterData() {
		VMaintenanceTask maintenanceTaskFilterData = new VMaintenanceTask();
		maintenanceTaskFilterData.setMainTypeCode(MaintenanceType.MainType.CHECKLIST.getCode());
		return maintenanceTaskFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.isNull(event.getSelectedBean())) {
			return;
		}
		if(event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			doActionOnWorkOrderSelection((VMDeNa) event.getSelectedBean());
		}else if(event.getTargetClass().isAssignableFrom(VMaintenanceTask.class)) {
			doActionOnMaintenanceTaskSelection((VMaintenanceTask) event.getSelectedBean());
		}
	}
	
	/**
	 * Relies on workOrderSearchPresenter having been stored when the picker opened. The service is
	 * cleared because services are loaded per work order.
	 */
	private void doActionOnWorkOrderSelection(VMDeNa workOrder) {
		workOrderSearchPresenter.getWorkOrderSearchWithoutTabsView().closeView();
		workerTaskFilterData.setIdDn(workOrder.getIdDn());
		setWorkOrderNumberFromWorkOrder(workOrder);
		clearServiceFilterAndUpdateServices();
		if(getProxy().isPcVersion()) {
			refreshResults();
		}
	}
	
	private void doActionOnMaintenanceTaskSelection(VMaintenanceTask maintenanceTask) {
		maintenanceTaskSearchPresenter.getView().closeView();
		workerTaskFilterData.setMaintenanceTaskId(maintenanceTask.getIdMaintenanceTask());
		setMaintenanceTaskNameFromMaintenanceTask(maintenanceTask);
		refreshServices();
		// The first service of the reloaded list is preselected, or none if the list is empty.
		view.selectComboBoxFieldValueById("idStoritve",
				Utils.isNotNullOrEmpty(services) ? services.get(0).getIdStoritve() : null);
		if(getProxy().isPcVersion()) {
			refreshResults();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshResults();
	}
	
	/**
	 * Every search restarts from the first page, then the view shows the results.
	 */
	public void refreshResults() {
		workerTaskTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.selectComboBoxFieldValueById("idTipservis", null);
		if(getProxy().doesUserHaveRight(RightsPravica.TIMESHEETS)) {
			view.selectComboBoxFieldValueById("nndelavcManager", null);
			view.selectComboBoxFieldValueById("sifra", null);
			view.selectComboBoxFieldValueById("nndelavcType", null);
		}
		clearWorkOrderFilter();
		clearMaintenanceTaskFilter();
		if(getProxy().isPcVersion()) {
			refreshResults();
		}
	}

	public WorkerTaskTablePresenter getWorkerTaskTablePresenter() {
		return workerTaskTablePresenter;
	}
	
	public VDelavci getWorkerTaskFilterData() {
		return workerTaskFilterData;
	}
	
	public WorkerTaskSearchView getView() {
		return view;
	}

}

/*
 * Runs a window that lists worker tasks matching a VDelavci filter and lets the user add, open and
 * edit them. The constructor builds the table and buttons through the view, then sets button state
 * and visibility. After that, Guava @Subscribe handlers react to button, movement, selection and
 * save or delete events. Two pieces of state are shared across the handlers. The first is the
 * filter object, whose date the movement handler shifts in place. The second is the selected table
 * row, which decides whether editing is enabled.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceTaskPeriod;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkerTaskSimpleManagerPresenter extends BasePresenter{

	private WorkerTaskSimpleManagerView view;
	/**
	 * Filter this window was opened with. It is also handed to the table presenter, and the
	 * movement handler changes its date in place.
	 */
	private VDelavci delavciFilterData;
	
	private WorkerTaskTablePresenter serviceWorkerTablePresenter;
	
	/**
	 * Row currently selected in the table, or null. The selection handler sets it and the
	 * delete-success handler clears it.
	 */
	private VDelavci selectedWorkerTask;
	
	public WorkerTaskSimpleManagerPresenter(EventBus eventBus, EventBus viewEventBus, 
			ProxyData proxy, WorkerTaskSimpleManagerView view, VDelavci delavciFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.delavciFilterData = delavciFilterData;
		init();
	}

	/**
	 * Components must exist before the enable and visibility setters run, because the view's
	 * button setters act on buttons that addButtons creates.
	 */
	private void init() {
		view.setViewCaption(getCaption());
		
		addOrReplaceComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * On mobile with a filter date, the caption is that date in the locale's short style.
	 * Otherwise it is the translated worker caption.
	 */
	private String getCaption() {
		if(isMobileVersionWithDateFilterPresent()) {
			return FormatUtils.formatLocalDateWithShortStyleByLocale(delavciFilterData.getDatum(), getProxy().getLocale());
		}
		return getProxy().getTranslation("WORKER_NP");
	}
	
	private boolean isMobileVersionWithDateFilterPresent() {
		if(getProxy().isMobileVersion() && Objects.nonNull(delavciFilterData.getDatum())) {
			return true;
		}
		return false;
	}
	
	private void addOrReplaceComponents() {
		// The table is created and searched before addButtons, because the view places the buttons
		// in the table's page navigation bar.
		serviceWorkerTablePresenter = view.addWorkerTaskTable(getProxy(), delavciFilterData);
		serviceWorkerTablePresenter.goToFirstPageAndSearch();
		
		view.addButtons();
	}

	/**
	 * Insert stays enabled; edit is enabled only while a row is selected.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkerTaskButtonEnabled(true);
		view.setEditWorkerTaskButtonEnabled(Objects.nonNull(selectedWorkerTask));
	}

	private void setFieldsVisibility() {
		view.setBackButtonVisible(isMobileVersionWithDateFilterPresent());
		view.setForwardButtonVisible(isMobileVersionWithDateFilterPresent());

		// Insert is shown when the filter has no work order, or when a default worker service
		// setting exists, so a service can be found or created for the work order.
		view.setInsertWorkerTaskButtonVisible(Objects.isNull(delavciFilterData.getIdDn()) || Objects.nonNull(getEjbProxy().getSettings().
				getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_WORKER_SERVICE)));
		// The calendar insert button needs all four of these: a service in the filter, the PC
		// version, the timesheet module setting (false when unset), and no timeline or planning
		// window already on the view stack.
		view.setCalendarInsertButtonVisible(Objects.nonNull(delavciFilterData.getIdStoritve()) && getProxy().isPcVersion() &&
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.TIMESHEET_MANAGEMENT_MODULE, false) &&
				!isAnyTimelineViewAlreadyOnViewStack());
	}
	
	private boolean isAnyTimelineViewAlreadyOnViewStack() {
		if(view.isWorkerTaskTimelineViewAlreadyOnViewStack() || view.isMaintenancePlanningViewAlreadyOnViewStack() ||
				view.isCranePlanningViewAlreadyOnViewStack()) {
			return true;
		}
		return false;
	}
	
	/**
	 * MOVE_LEFT moves the filter date back one day and MOVE_RIGHT moves it forward one, so a date
	 * of the 10th becomes the 9th or the 11th. Any other movement keeps the date, but the caption
	 * and the search still refresh.
	 */
	@Subscribe
	public void handleMovementEvent(MovementEvent event) {
		if(event.getMovement() == Movement.MOVE_LEFT) {
			delavciFilterData.setDatum(delavciFilterData.getDatum().minusDays(1));
		} else if(event.getMovement() == Movement.MOVE_RIGHT) {
			delavciFilterData.setDatum(delavciFilterData.getDatum().plusDays(1));
		}
		view.setViewCaption(getCaption());
		serviceWorkerTablePresenter.search();
	}
	
	/**
	 * With a work order in the filter, the task is attached to a worker service on that order.
	 * Otherwise the filter's own service id is used directly.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.InsertWorkerTaskEvent event) {
		if(Objects.nonNull(delavciFilterData.getIdDn())) {
			handleWorkerTaskForWorkOrder();
		} else {
			showWorkerTaskFormForService(delavciFilterData.getIdStoritve());
		}
	}
	
	/**
	 * The first open service on the work order with the default worker service code is reused.
	 * With none, a service form opens prefilled for a new service, and when auto insert is set,
	 * its confirm is triggered at once so it is saved without user input. When that save's
	 * write-success event reaches this presenter, the handler below opens the task form.
	 */
	private void handleWorkerTaskForWorkOrder() {
		MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, delavciFilterData.getIdDn());
		String workerServiceCode = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_WORKER_SERVICE);
		List<MStoritve> existingWorkerServices = getEjbProxy().getServices().getAllOpenServicesForWorkOrder(delavciFilterData.getIdDn(),
				Arrays.asList(workerServiceCode));
		
		if(Utils.isNotNullOrEmpty(existingWorkerServices)) {
			showWorkerTaskFormForService(existingWorkerServices.get(0).getIdStoritve());
		} else {
			ServiceFormPresenter serviceFormPresenter = view.showServiceFormView(createNewWorkerServiceFromWorkOrder(workOrder, workerServiceCode));
			if(delavciFilterData.isWorkerServiceAutoInsert())
				serviceFormPresenter.handleEvent(new ButtonConfirmClickedEvent());
		}
	}
	
	/**
	 * The new service is of work-order type with the given code. It copies the IdDn, IdLastnika
	 * and IdPlovila values from the work order and leaves everything else to the service form.
	 */
	private MStoritve createNewWorkerServiceFromWorkOrder(MDeNa workOrder, String workerServiceCode) {
		MStoritve service = new MStoritve();
		service.setVrsta(MStoritve.Vrsta.WORK_ORDER.getCode());
		service.setStoritev(workerServiceCode);
		service.setIdDn(workOrder.getIdDn());
		service.setIdLastnika(workOrder.getIdLastnika());
		service.setIdPlovila(workOrder.getIdPlovila());
		return service;
	}
	
	/**
	 * The task form opens for the saved service, and the event is re-posted on the global bus so
	 * listeners there also see the save.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		showWorkerTaskFormForService(event.getEntity().getIdStoritve());
		getGlobalEventBus().post(event);
	}
	
	private void showWorkerTaskFormForService(Long idStoritve) {
		view.showWorkerTaskFormView(createNewWorkerTaskFromFilterData(idStoritve));
	}
	
	/**
	 * Date precedence is the filter date first, then the work order's date, then the maintenance
	 * task's start date. Each later source fills the date only while it is still null.
	 */
	private Delavci createNewWorkerTaskFromFilterData(Long idStoritve) {
		Delavci workerTask = new Delavci();
		workerTask.setDatum(delavciFilterData.getDatum());
		workerTask.setIdStoritve(idStoritve);
		
		// When the filter names a user, the worker assigned to the current user is preset. If no
		// worker is assigned, Sifra stays null.
		if(StringUtils.isNotBlank(delavciFilterData.getNndelavcNuser())) {
			Nndelavc worker = getEjbProxy().getWorker().getWorkerAssignedToUser(getMarinaProxy());
			workerTask.setSifra(Objects.nonNull(worker) ? worker.getSifra() : null);
		}
		
		// If no service is found, the task keeps only the filter date, the service id and possibly
		// the worker.
		MStoritve service = getEjbProxy().getUtils().findEntity(MStoritve.class, idStoritve);
		if(Objects.nonNull(service)) {
			MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, service.getIdDn());
			setWorkerTaskValuesFromWorkOrder(workerTask, workOrder);
			
			MaintenanceTask maintenanceTask = getEjbProxy().getMaintenance().getMaintenanceTaskForService(service.getIdStoritve());
			setWorkerTaskValuesFromMaintenenanceTask(workerTask, maintenanceTask);
		}
		return workerTask;
	}
	
	private void setWorkerTaskValuesFromWorkOrder(Delavci workerTask, MDeNa workOrder) {
		if(Objects.isNull(workOrder)) {
			return;
		}
		if(Objects.isNull(workerTask.getDatum()) && Objects.nonNull(workOrder.getDatumDn())) {
			workerTask.setDatum(workOrder.getDatumDn());
		}
	}
	
	/**
	 * Links the task to the maintenance task. When that task has a period, it also switches the
	 * task to periodic mode with the period's frequency and end date.
	 */
	private void setWorkerTaskValuesFromMaintenenanceTask(Delavci workerTask, MaintenanceTask maintenanceTask) {
		if(Objects.isNull(maintenanceTask)) {
			return;
		}
		workerTask.setIdMaintenanceTask(maintenanceTask.getIdMaintenanceTask());
		
		if(Objects.isNull(workerTask.getDatum()) && Objects.nonNull(maintenanceTask.getDateFrom())) {
			workerTask.setDatum(maintenanceTask.getDateFrom().toLocalDate());
		}
		
		MaintenanceTaskPeriod maintenanceTaskPeriod = getEjbProxy().getMaintenance().
				getMaintenanceTaskPeriodForMaintenanceTask(maintenanceTask.getIdMaintenanceTask());
		if(Objects.nonNull(maintenanceTaskPeriod)) {
			workerTask.setPeriodicMode(true);
			workerTask.setPeriodic(YesNoKey.YES.engVal());
			workerTask.setFrequency(maintenanceTaskPeriod.getFrequency());
			workerTask.setPeriodDateTo(maintenanceTaskPeriod.getDateTo());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskTimelineViewEvent event) {
		view.showWorkerTaskTimelineView(getWorkerTaskFilterData());
	}
	
	/**
	 * Builds a fresh WORKER timeline filter starting at the service's start date. The source type
	 * is asset or boatyard work order, depending on whether the work order has an asset. Without a
	 * work order, it becomes maintenance checklist only when the maintenance task exists and its
	 * checklist is known; otherwise it stays unset.
	 */
	private VDelavci getWorkerTaskFilterData() {
		MStoritve service = getEjbProxy().getUtils().findEntity(MStoritve.class, delavciFilterData.getIdStoritve());
		MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, service.getIdDn());
		
		VDelavci workerTaskFilterData = new VDelavci();
		workerTaskFilterData.setTimelineType(Delavci.TimelineType.WORKER);
		workerTaskFilterData.setDateFromFilter(service.getDatumOdDate());
		workerTaskFilterData.setIdStoritve(delavciFilterData.getIdStoritve());
		
		if(Objects.nonNull(workOrder)) {
			workerTaskFilterData.setIdDn(workOrder.getIdDn());
			workerTaskFilterData.setSourceTypeCode(Objects.nonNull(workOrder.getIdAsset()) ?
					Delavci.SourceType.WORK_ORDER_ASSET.getCode() : Delavci.SourceType.WORK_ORDER_BOATYARD.getCode());
		} else {
			MaintenanceTask maintenanceTask = getEjbProxy().getMaintenance().getMaintenanceTaskForService(service.getIdStoritve());
			if(Objects.nonNull(maintenanceTask) && maintenanceTask.isChecklistKnown()) {
				workerTaskFilterData.setMaintenanceTaskId(maintenanceTask.getIdMaintenanceTask());
				workerTaskFilterData.setSourceTypeCode(Delavci.SourceType.MAINTENANCE_CHECKLIST.getCode());
			}
		}
		return workerTaskFilterData;
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.EditWorkerTaskEvent event) {
		showServiceWorkerFormViewFromSelectedObject();
	}
	
	/**
	 * The entity is loaded again by id, so the form gets a Delavci instead of the VDelavci table
	 * row.
	 */
	private void showServiceWorkerFormViewFromSelectedObject() {
		Delavci delavci = getEjbProxy().getUtils().findEntity(Delavci.class, selectedWorkerTask.getIdDelavci());
		view.showWorkerTaskFormView(delavci);
	}
	
	/**
	 * Reloads from the first page so the saved task appears in the list.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskWriteToDBSuccessEvent event) {
		serviceWorkerTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * The deleted row can no longer be chosen, so the selection is cleared and edit is disabled
	 * again.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskDeleteFromDBSuccessEvent event) {
		serviceWorkerTablePresenter.goToFirstPageAndSearch();
		selectedWorkerTask = null;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when the bean is non-null and the table's target class is
		// VDelavci or a supertype of it. Anything else clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDelavci.class)) {
			selectedWorkerTask = (VDelavci) event.getSelectedBean();
		} else {
			selectedWorkerTask = null;
		}
		setFieldsEnabledOrDisabled();
		
		// Selecting a row opens it at once. Outside the PC version, rows with a known work order
		// or maintenance task go to the options view; all others go straight to the task form.
		if(Objects.nonNull(selectedWorkerTask)) {
			if(!getProxy().isPcVersion() && selectedWorkerTask.isWorkOrderOrMaintenanceTaskKnown()) {
				view.showWorkerTaskOptionsView(selectedWorkerTask);
			} else {
				showServiceWorkerFormViewFromSelectedObject();
			}
		}
	}
}

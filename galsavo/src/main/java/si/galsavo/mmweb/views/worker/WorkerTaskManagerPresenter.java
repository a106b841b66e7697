/*
 * Drives the worker-task manager screen on top of the inherited search behaviour. It reacts to
 * events from the view (table left and right clicks, header clicks, checkbox ticks, button events,
 * save and close notices) by enabling buttons, opening form or option views, or searching the
 * result table again. Handlers share three pieces of state: the task picked by left click, the
 * list of ticked tasks behind the checkbox column, and the select-all flag toggled from that
 * column's header. Button states depend on the first two, so handlers that change them call
 * setFieldsEnabledOrDisabled afterwards. Inserting a task for a work-order-type source without a
 * service first opens a new service form, and that service's save event then opens the task form.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class WorkerTaskManagerPresenter extends WorkerTaskSearchPresenter {

	/**
	 * Property id of the extra checkbox column; the header click handler compares against it to
	 * tell a select-all click from clicks on other headers.
	 */
	private static final String WORKER_TASK_COLUMN_ID = "workerTaskColumnId";
	
	private WorkerTaskManagerView view;
	private VDelavci selectedWorkerTask;
	/**
	 * Ticked tasks, matched by getIdDelavci. This instance is handed to the view's checkbox column
	 * and is only cleared or edited in place, never reassigned.
	 */
	private List<VDelavci> selectedWorkerTasks;
	/**
	 * Starts false, so on init the header shows the unchecked box and the selection starts empty.
	 */
	private boolean selectAll;
	
	public WorkerTaskManagerPresenter(EventBus workerTaskManagerViewEventBus, EventBus workerTaskManagerPresenterEventBus, ProxyData proxy,
			WorkerTaskManagerView view, VDelavci workerTaskFilterData) {
		super(workerTaskManagerViewEventBus, workerTaskManagerPresenterEventBus, proxy, view, workerTaskFilterData);
		this.view = view;
		// Must exist before init(), which passes it to the view.
		selectedWorkerTasks = new ArrayList<>();
		init();
	}
	
	/**
	 * Builds the view, adds the checkbox column, then sets button enabled states and visibility.
	 */
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(WORKER_TASK_COLUMN_ID, selectedWorkerTasks);
		selectOrDeselectAllWorkerTasks();
	}
	
	/**
	 * Only updates the caption and the list; callers that need the table redrawn go through
	 * selectOrDeselectAllWorkerTasksAndRefresh.
	 */
	private void selectOrDeselectAllWorkerTasks() {
		// checked / unchecked ballot box as HTML entity
		view.setTableHeaderCaption(WORKER_TASK_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllWorkerTasks();
		}else {
			selectedWorkerTasks.clear();
		}
	}
	
	/**
	 * Adds each row from getAllResultList whose id is not yet ticked, so switching select-all on
	 * after single ticks leaves no duplicates.
	 */
	private void selectAllWorkerTasks() {
		for(VDelavci workerTask : getWorkerTaskTablePresenter().getAllResultList()) {
			if(getWorkerTaskFromSelectedListById(workerTask.getIdDelavci()) == null) {
				selectedWorkerTasks.add(workerTask);
			}
		}
	}
	
	/**
	 * Linear scan that matches by id, not by reference; returns the first match or null.
	 */
	private VDelavci getWorkerTaskFromSelectedListById(Long idDelavci) {
		for(VDelavci selectedWorkerTask : selectedWorkerTasks) {
			if(NumberUtils.isEqualTo(selectedWorkerTask.getIdDelavci(), idDelavci)) {
				return selectedWorkerTask;
			}
		}
		return null;
	}
	
	/**
	 * Insert is always enabled, edit needs a left-clicked task, and approve needs at least one
	 * ticked task.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkerTaskButtonEnabled(true);
		view.setEditWorkerTaskButtonEnabled(Objects.nonNull(selectedWorkerTask));
		view.setApproveWorkerTasksButtonEnabled(Utils.isNotNullOrEmpty(selectedWorkerTasks));
	}
	
	/**
	 * Edit is shown only in the PC version, approve only to users with the WORKER_HOURS_APPROVAL
	 * right.
	 */
	private void setFieldsVisibility() {
		view.setInsertWorkerTaskButtonVisible(true);
		view.setEditWorkerTaskButtonVisible(getProxy().isPcVersion());
		view.setApproveWorkerTasksButtonVisible(getProxy().doesUserHaveRight(RightsPravica.WORKER_HOURS_APPROVAL));
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	/**
	 * The shortcut carries the view type and caption plus one parameter per set filter.
	 */
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
				MarinaViewType.WORKER_TASK_MANAGER_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().addAll(getUserShortcutParametersFromFilters());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * Blank strings and null values are skipped; booleans become strings through
	 * getStringFromBoolean. With only a non-blank time unit and showPlannedTasks set, exactly two
	 * parameters result.
	 */
	public List<UserShortcutParam> getUserShortcutParametersFromFilters() {
		List<UserShortcutParam> userShortcutParams = new ArrayList<>();
		if(Objects.nonNull(getWorkerTaskFilterData().getTimelineType())) {
			userShortcutParams.add(new UserShortcutParam("timelineTypeCode", getWorkerTaskFilterData().getTimelineType().getCode()));
		}
		if(StringUtils.isNotBlank(getWorkerTaskFilterData().getTimeUnit())) {
			userShortcutParams.add(new UserShortcutParam("timeUnit", getWorkerTaskFilterData().getTimeUnit()));
		}
		if(StringUtils.isNotBlank(getWorkerTaskFilterData().getIdTipservis())) {
			userShortcutParams.add(new UserShortcutParam("idTipservis", getWorkerTaskFilterData().getIdTipservis()));
		}
		if(StringUtils.isNotBlank(getWorkerTaskFilterData().getNndelavcManager())) {
			userShortcutParams.add(new UserShortcutParam("nndelavcManager", getWorkerTaskFilterData().getNndelavcManager()));
		}
		if(StringUtils.isNotBlank(getWorkerTaskFilterData().getSifra())) {
			userShortcutParams.add(new UserShortcutParam("sifra", getWorkerTaskFilterData().getSifra()));
		}
		if(Objects.nonNull(getWorkerTaskFilterData().getNndelavcType())) {
			userShortcutParams.add(new UserShortcutParam("nndelavcType", getWorkerTaskFilterData().getNndelavcType()));
		}
		if(StringUtils.isNotBlank(getWorkerTaskFilterData().getSourceTypeCode())) {
			userShortcutParams.add(new UserShortcutParam("sourceTypeCode", getWorkerTaskFilterData().getSourceTypeCode()));
		}
		if(Objects.nonNull(getWorkerTaskFilterData().getIdDn())) {
			userShortcutParams.add(new UserShortcutParam("idDn", getWorkerTaskFilterData().getIdDn()));
		}
		if(Objects.nonNull(getWorkerTaskFilterData().getIdStoritve())) {
			userShortcutParams.add(new UserShortcutParam("idStoritve", getWorkerTaskFilterData().getIdStoritve()));
		}
		if(Objects.nonNull(getWorkerTaskFilterData().getShowPlannedTasks())) {
			userShortcutParams.add(new UserShortcutParam("showPlannedTasks", 
					StringUtils.getStringFromBoolean(getWorkerTaskFilterData().getShowPlannedTasks())));
		}
		if(Objects.nonNull(getWorkerTaskFilterData().getShowActualTasks())) {
			userShortcutParams.add(new UserShortcutParam("showActualTasks", 
					StringUtils.getStringFromBoolean(getWorkerTaskFilterData().getShowActualTasks())));
		}
		if(Objects.nonNull(getWorkerTaskFilterData().getFilterTasksBySource())) {
			userShortcutParams.add(new UserShortcutParam("filterTasksBySource", 
					StringUtils.getStringFromBoolean(getWorkerTaskFilterData().getFilterTasksBySource())));
		}
		return userShortcutParams;
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.InsertWorkerTaskEvent event) {
		try {
			performChecksBeforeWorkerTaskAdd();
			if(getWorkerTaskFilterData().getSourceType().isWorkOrderBoatyardOrAsset() && Objects.isNull(getWorkerTaskFilterData().getIdStoritve())) {
				createNewServiceAndShowServiceFormViewForNewWorkerTask();
			}else {
				view.showWorkerTaskFormView(createNewWorkerTaskFromFilterData());
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * Checks run in order and the first failure throws. A source must be chosen; work order,
	 * boatyard or asset sources need a work order; maintenance checklist sources need both a
	 * checklist and a service.
	 */
	private void performChecksBeforeWorkerTaskAdd() throws CheckException {
		if(StringUtils.isBlank(getWorkerTaskFilterData().getSourceTypeCode())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("SOURCE_NS")));
		}
		if(getWorkerTaskFilterData().getSourceType().isWorkOrderBoatyardOrAsset() && Objects.isNull(getWorkerTaskFilterData().getIdDn())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("WORK_ORDER")));
		}
		if(getWorkerTaskFilterData().getSourceType().isMaintenanceChecklist()) {
			if(Objects.isNull(getWorkerTaskFilterData().getMaintenanceTaskId())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", 
						getProxy().getTranslation("MAINTENANCE_CHECKLIST")));
			}
			if(Objects.isNull(getWorkerTaskFilterData().getIdStoritve())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SERVICE_NS")));
			}
		}
	}
	
	/**
	 * The service spans one hour from the current database time, so a start of 10:15 gives an end
	 * of 11:15, with date and time fields set for both ends. Owner and vessel are copied from the
	 * work order when one is chosen.
	 */
	private void createNewServiceAndShowServiceFormViewForNewWorkerTask() {
		LocalDateTime datefrom = getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		LocalDateTime dateTo = datefrom.plusHours(1);
		MStoritve service = new MStoritve();
		if(Objects.nonNull(getWorkerTaskFilterData().getIdDn())) {
			MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, getWorkerTaskFilterData().getIdDn());
			service.setIdDn(workOrder.getIdDn());
			service.setIdLastnika(workOrder.getIdLastnika());
			service.setIdPlovila(workOrder.getIdPlovila());
		}
		service.setDatumOd(DateUtils.convertLocalDateTimeToDate(datefrom));
		service.setCasOd(datefrom);
		service.setDatumDo(DateUtils.convertLocalDateTimeToDate(dateTo));
		service.setCasDo(dateTo);
		
		// Set so the form keeps these date and time values when the service is changed.
		service.setKeepDateAndTimeValuesOnServiceChange(true);
		view.showServiceFormView(service);
	}
	
	/**
	 * Fills the task from the filters. The worker code is set only when the filter's code finds a
	 * worker entity, and the date and planned start hour come from the database time.
	 */
	private Delavci createNewWorkerTaskFromFilterData() {
		Delavci workerTask = new Delavci();
		workerTask.setIdStoritve(getWorkerTaskFilterData().getIdStoritve());
		workerTask.setIdTipservis(getWorkerTaskFilterData().getIdTipservis());
		workerTask.setTimeUnitCode(getWorkerTaskFilterData().getTimeUnit());
		Nndelavc worker = getEjbProxy().getUtils().findEntity(Nndelavc.class, getWorkerTaskFilterData().getSifra());
		workerTask.setSifra(Objects.nonNull(worker) ? worker.getSifra() : null);
		LocalDateTime dateTime = getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		workerTask.setDatum(dateTime.toLocalDate());
		workerTask.setHourFromPlanned(FormatUtils.formatLocalDateTimeIn24HourTime(dateTime));
		return workerTask;
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		refreshServices();
		getView().selectComboBoxFieldValueById("idStoritve", event.getEntity().getIdStoritve());
		refreshResults();
		view.showWorkerTaskFormView(createNewWorkerTaskFromFilterData());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.EditWorkerTaskEvent event) {
		showWorkerTaskFormViewFromSelectedObject();
	}

	/**
	 * Reloads the full task by id instead of using the table row. It needs a selected task, which
	 * the edit button and left-click paths ensure.
	 */
	private void showWorkerTaskFormViewFromSelectedObject() {
		Delavci workerTask = getEjbProxy().getUtils().findEntity(Delavci.class, selectedWorkerTask.getIdDelavci());
		view.showWorkerTaskFormView(workerTask);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskWriteToDBSuccessEvent event) {
		getWorkerTaskTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ApproveWorkerTasksEvent event) {
		view.showWorkerTasksOptionsView(selectedWorkerTasks);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTasksApproveSuccessEvent event) {
		selectAll = false;
		selectOrDeselectAllWorkerTasksAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VDelavci.class)) {
			selectedWorkerTask = (VDelavci)event.getSelectedBean();
		}else{
			selectedWorkerTask = null;
		}
		doActionOnWorkerTaskLeftClickSelection();
	}

	private void doActionOnWorkerTaskLeftClickSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedWorkerTask)) {
			// Outside the PC version, a task with a known work order or maintenance task opens an
			// options view; otherwise its form opens directly.
			if(!getProxy().isPcVersion() && selectedWorkerTask.isWorkOrderOrMaintenanceTaskKnown()) {
				view.showWorkerTaskOptionsView(selectedWorkerTask);
			}else {
				showWorkerTaskFormViewFromSelectedObject();
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VDelavci.class)) {
			doActionOnWorkerTaskRightClickSelection((VDelavci)event.getSelectedBean());
		}
	}
	
	private void doActionOnWorkerTaskRightClickSelection(VDelavci workerTask) {
		showWorkerTaskSourceView(workerTask);
	}

	/**
	 * A work order wins over a maintenance task; when neither is found, nothing opens.
	 */
	private void showWorkerTaskSourceView(VDelavci workerTask) {
		MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, workerTask.getIdDn());
		if(Objects.nonNull(workOrder)) {
			view.showWorkOrderFormView(workOrder);
			return;
		}
		MaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(MaintenanceTask.class, workerTask.getMaintenanceTaskId());
		if(Objects.nonNull(maintenanceTask)) {
			view.showMaintenanceTaskFormView(maintenanceTask);
			return;
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only the checkbox column's header toggles select-all.
		if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), WORKER_TASK_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllWorkerTasksAndRefresh();
	}

	private void selectOrDeselectAllWorkerTasksAndRefresh() {
		selectOrDeselectAllWorkerTasks();
		getWorkerTaskTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(VDelavci.class)) {
			return;
		}
		VDelavci workerTask = (VDelavci)event.getBean();
		if(event.isChecked()) {
			if(getWorkerTaskFromSelectedListById(workerTask.getIdDelavci()) == null) {
				selectedWorkerTasks.add(workerTask);
			}
		}else{
			VDelavci workerTaskToRemove = getWorkerTaskFromSelectedListById(workerTask.getIdDelavci());
			selectedWorkerTasks.remove(workerTaskToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * This and the next two close handlers search again so edits made in the closed form show in
	 * the table.
	 */
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskFormViewCloseEvent event) {
		getWorkerTaskTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderFormViewCloseEvent event) {
		getWorkerTaskTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.MaintenanceTaskFormViewCloseEvent event) {
		getWorkerTaskTablePresenter().search();
	}

}

/*
 * Drives a form for inserting or editing one maintenance task. On construction it loads the stored
 * copy of the task and its type, asset and checklist. It then fills, enables and shows view fields
 * depending on whether the type targets an asset or a checklist and whether the task is new. Guava
 * EventBus subscriptions react to field changes, search-table picks, work order, worker,
 * questionnaire and print requests, and dialog answers, all sharing the edited task plus the
 * loaded asset and checklist. Saving or deleting a periodic task may first ask a dialog question
 * whose answer re-enters the save or delete path, and success closes the view and posts an event
 * on the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceTaskPeriod;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class MaintenanceTaskFormPresenter extends BasePresenter {

	/**
	 * Sender IDs tag each question shown with view.showQuestion, so the DialogButtonClickedEvent
	 * handler can tell which dialog was answered; each value must stay distinct.
	 */
	private static final String DELETE_MAINTENANCE_TASK_SENDER_ID = "DELETE_MAINTENANCE_TASK_SENDER_ID";
	private static final String DELETE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID = "DELETE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID";
	private static final String UPDATE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID = "UPDATE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID";
	
	private MaintenanceTaskFormView view;
	private MaintenanceTask maintenanceTask;
	/**
	 * Snapshot read from storage at construction, or an empty task for inserts; it is compared
	 * with the edited task to decide whether the recurring-update question is needed.
	 */
	private MaintenanceTask originalMaintenanceTask;
	private MaintenanceType maintenanceType;
	private Asset asset;
	private Checklist checklist;
	/**
	 * Fixed at construction from isNewEntry; it decides default values, which fields are editable,
	 * which fields are visible and whether saving inserts a periodic series.
	 */
	private boolean insertOperation;
	/**
	 * Becomes true only after init has finished, so field-change events fired while the view is
	 * being populated are ignored.
	 */
	private boolean viewInitalized;
	/**
	 * Set when the search view opens and used later to close it once a row is chosen.
	 */
	private AssetSearchPresenter assetSearchPresenter;
	private ChecklistSearchPresenter checklistSearchPresenter;
	
	/**
	 * The type, asset and checklist are loaded before init because every init helper reads them.
	 * The flag is set last so that field events raised during init are skipped.
	 */
	public MaintenanceTaskFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,ProxyData proxy, MaintenanceTaskFormView view, MaintenanceTask maintenanceTask) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.maintenanceTask = maintenanceTask;
		this.insertOperation = maintenanceTask.isNewEntry();
		// For edits the stored copy is fetched by ID instead of reusing the passed task, so later
		// comparisons see the persisted values.
		this.originalMaintenanceTask = insertOperation ? new MaintenanceTask() : getEjbProxy().getUtils().findEntity(MaintenanceTask.class, maintenanceTask.getIdMaintenanceTask());
		this.maintenanceType = getEjbProxy().getUtils().findEntity(MaintenanceType.class, maintenanceTask.getIdType());
		this.asset = getEjbProxy().getUtils().findEntity(Asset.class, maintenanceTask.getIdAsset());
		this.checklist = getEjbProxy().getUtils().findEntity(Checklist.class, maintenanceTask.getIdChecklist());
		init();
		this.viewInitalized = true;
	}
	
	/**
	 * Defaults are applied before view.init so the view binds to the filled-in task; the
	 * calculated values, required flags, captions, enablement and visibility then act on the bound
	 * fields.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(maintenanceTask, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * The result is the TASK_NS translation, then " - ", then the INSERT_V or EDIT_V translation.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TASK_NS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only new tasks get service defaults; edits keep their stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		
		getEjbProxy().getMaintenance().setDefaultMaintenanceTaskValues(getMarinaProxy(), maintenanceTask);
	}
	
	/**
	 * Keys match the IDs of the view's list fields: active users for manager, active statuses
	 * ordered by description, and the available frequency types.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("manager", new ListDataSource<Nuser>(getUsers(), Nuser.class));
		dataSourceMap.put("idStatus", new ListDataSource<MaintenanceStatus>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MaintenanceStatus.class, 
																												   "active", YesNoKey.YES.engVal(), "description"), 
																												   MaintenanceStatus.class));
		dataSourceMap.put("frequency", new ListDataSource<NameValueData>(MaintenanceTaskPeriod.FrequencyType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}

	/**
	 * Returns users whose "akt" column equals the YES value, ordered by "user".
	 */
	private List<Nuser> getUsers() {
		return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true);
	}
	
	/**
	 * Runs at init and again after each asset or checklist pick, so name, manager and frequency
	 * follow the current selection. For edits the periodic flag is recomputed from stored data on
	 * every call.
	 */
	private void setCalculatedValues() {
		if(isAssetInput()){
			setAssetName();
		}
		
		if(isChecklistInput()){
			setChecklistName();
		}
		
		setManager();
		
		if(!insertOperation){
			maintenanceTask.setPeriodic(getEjbProxy().getMaintenance().isMaintenanceTaskPeriodic(maintenanceTask));
		}
		
		setPeriodicFields();
	}
	
	/**
	 * Example: name "Pump" with serial "A12" shows "Pump (A12)"; a blank serial shows just "Pump";
	 * a null name starts as an empty string.
	 */
	private void setAssetName() {
		if(Objects.isNull(asset)){
			view.setAssetNameFieldValue(null);
			return;
		}
		
		String name = StringUtils.emptyIfNull(asset.getName());
		if(StringUtils.isNotBlank(asset.getSerialNumber())){
			name += " (" + asset.getSerialNumber() + ")";
		}
		
		view.setAssetNameFieldValue(name);
	}
	
	private void setChecklistName() {
		view.setChecklistNameFieldValue(Objects.nonNull(checklist) ? checklist.getName() : null);
	}
	
	/**
	 * The manager comes from whichever source the type selects; if that source is not loaded, the
	 * field keeps its previous value.
	 */
	private void setManager() {
		if(Objects.nonNull(asset) && isAssetInput()){
			view.setManagerFieldValue(asset.getManager());
		}else if(Objects.nonNull(checklist) && isChecklistInput()){
			view.setManagerFieldValue(checklist.getManager());
		}
	}
	
	/**
	 * New tasks take the proposed frequency from the selected asset's or checklist's plan.
	 * Existing periodic tasks read frequency and end date from their stored period record.
	 * Existing non-periodic tasks leave both fields untouched.
	 */
	private void setPeriodicFields() {
		if(insertOperation){
			if(isAssetInput()){
				view.setFrequencyFieldValue(Objects.nonNull(asset) ? asset.getPlanFrequency() : null);
			}else if(isChecklistInput()){
				view.setFrequencyFieldValue(Objects.nonNull(checklist) ? checklist.getPlanFrequency() : null);
			}
		} else {
			if(Utils.getPrimitiveFromBoolean(maintenanceTask.getPeriodic())){
				MaintenanceTaskPeriod maintenanceTaskPeriod = getEjbProxy().getMaintenance().getMaintenanceTaskPeriodForMaintenanceTask(maintenanceTask.getIdMaintenanceTask());
				view.setFrequencyFieldValue(Objects.nonNull(maintenanceTaskPeriod) ? maintenanceTaskPeriod.getFrequency() : null);
				view.setPeriodDateToFieldValue(Objects.nonNull(maintenanceTaskPeriod) ? maintenanceTaskPeriod.getDateTo() : null);
			}
		}
	}
	
	/**
	 * The name field that matches the type is required, together with both dates and the status.
	 */
	private void setRequiredFields() {
		if(isAssetInput()){
			view.setFieldInputRequiredById("assetName");
		}
		if(isChecklistInput()){
			view.setFieldInputRequiredById("checklistName");
		}
		
		view.setFieldInputRequiredById("dateFrom");
		view.setFieldInputRequiredById("dateTo");
		view.setFieldInputRequiredById("idStatus");
	}
	
	/**
	 * With no loaded type, both this and isChecklistInput return false, which hides the asset and
	 * checklist inputs and every button tied to them.
	 */
	private boolean isAssetInput() {
		if (Objects.nonNull(maintenanceType)) {
			return MaintenanceType.MainType.fromCode(maintenanceType.getType()).isAsset();
		} else {
			return false;
		}
	}

	private boolean isChecklistInput() {
		if (Objects.nonNull(maintenanceType)) {
			return MaintenanceType.MainType.fromCode(maintenanceType.getType()).isChecklist();
		} else {
			return false;
		}
	}

	private void setFieldsCaptions() {
		setWorkOrderButtonCaption();
		setWorkersButtonCaption();
		setChecklistQuestionnaireButtonCaption();
	}
	
	private void setWorkOrderButtonCaption() {
		if(maintenanceTask.isWorkOrderKnown()){
			view.setWorkOrderButtonCaption(getProxy().getTranslation("SHOW_WORK_ORDER"));
		}else{
			view.setWorkOrderButtonCaption(getProxy().getTranslation("ADD_WORK_ORDER"));
		}
	}

	/**
	 * Loads the worker entries filtered by this task's work order or service, sums planned and
	 * actual hours with nulls counted as zero, and appends "planned / actual" formatted for the
	 * user's locale. Example: planned 2 and 3.5 with actual 4 and null gives sums 5.5 and 4.
	 */
	private void setWorkersButtonCaption() {
		List<VDelavci> workers = getEjbProxy().getWorkerTask().getDelavciFilterResultList(getMarinaProxy(), -1, -1, getWorkersFilterData(), null);
		
		BigDecimal plannedHoursSum = workers.stream()
											.map(d -> NumberUtils.zeroIfNull(d.getHoursPlanned()))
											.reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal actualHoursSum = workers.stream()
										   .map(d -> NumberUtils.zeroIfNull(d.getSteviloUr()))
										   .reduce(BigDecimal.ZERO, BigDecimal::add);
		
		String hoursString = FormatUtils.formatNumberByLocale(plannedHoursSum, getProxy().getLocale())
				+ " / " + FormatUtils.formatNumberByLocale(actualHoursSum, getProxy().getLocale());
		
		view.setWorkersButtonCaption(getProxy().getTranslation("SHOW_WORKERS")
				+ " (" + hoursString + ")");
	}
	
	private void setChecklistQuestionnaireButtonCaption() {
		view.setChecklistQuestionnaireButtonCaption(getProxy().getTranslation("VIEW_CHECKLIST"));
	}
	
	/**
	 * Name fields are never typed into; they are filled only through the search views, whose
	 * buttons follow the type. Periodic settings are editable only while inserting.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("assetName", false);
		view.setAssetSearchButtonEnabled(isAssetInput());
		
		view.setFieldEnabledById("checklistName", false);
		view.setChecklistSearchButtonEnabled(isChecklistInput());
		
		// When allDay is set, the dates are derived in doActionOnAllDayFieldValueChange, so both
		// date fields are locked.
		view.setFieldEnabledById("dateFrom", !StringUtils.getBoolFromEngStr(maintenanceTask.getAllDay()));
		view.setFieldEnabledById("dateTo", !StringUtils.getBoolFromEngStr(maintenanceTask.getAllDay()));
		view.setFieldEnabledById("manager", false);
		view.setFieldEnabledById("idStatus", true);
		view.setFieldEnabledById("userCompleted", false);
		view.setFieldEnabledById("dateCompleted", false);
		view.setFieldEnabledById("periodic", insertOperation);
		view.setFieldEnabledById("frequency", insertOperation);
		view.setFieldEnabledById("periodDateTo", insertOperation);
		view.setFieldEnabledById("comment", true);
		
		// The work order button needs an asset-type task with a known asset. The report button
		// also needs saved questionnaire answers, because the print filters on their ID.
		view.setWorkOrderButtonEnabled(isAssetInput() && maintenanceTask.isAssetKnown());
		view.setChecklistQuestionnaireButtonEnabled(isChecklistInput() && maintenanceTask.isChecklistKnown());
		view.setChecklistReportButtonEnabled(isChecklistInput() && maintenanceTask.isChecklistKnown() && maintenanceTask.areChecklistQuestionnaireAnswersKnown());
		view.setDeleteButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("assetName", isAssetInput());
		view.setAssetSearchButtonVisible(isAssetInput());
		
		view.setFieldVisibleById("checklistName", isChecklistInput());
		view.setChecklistSearchButtonVisible(isChecklistInput());
		
		// The completion user and date appear only for existing tasks that have them.
		view.setFieldVisibleById("userCompleted", !insertOperation && StringUtils.isNotBlank(maintenanceTask.getUserCompleted()));
		view.setFieldVisibleById("dateCompleted", !insertOperation && Objects.nonNull(maintenanceTask.getDateCompleted()));
		
		// The periodic checkbox shows while inserting or for an existing periodic task. Frequency
		// and end date show only while periodic is true, so toggling it re-runs this method.
		view.setPeriodicFieldVisible(insertOperation || Utils.getPrimitiveFromBoolean(maintenanceTask.getPeriodic()));
		
		view.setFieldVisibleById("frequency", Utils.getPrimitiveFromBoolean(maintenanceTask.getPeriodic()));
		view.setFieldVisibleById("periodDateTo", Utils.getPrimitiveFromBoolean(maintenanceTask.getPeriodic()));
		
		view.setWorkOrderButtonVisible(isAssetInput());
		// The workers button shows only when the worker query has an ID to filter by: a work order
		// for asset tasks, or a service for checklist tasks.
		view.setWorkersButtonVisible((isAssetInput() && maintenanceTask.isWorkOrderKnown()) || (isChecklistInput() && maintenanceTask.isServiceKnown()));
		view.setChecklistQuestionnaireButtonVisible(isChecklistInput());
		view.setChecklistReportButtonVisible(isChecklistInput());
		// Delete is offered only for existing tasks whose current status is cancelled; status
		// changes re-run this method.
		view.setDeleteButtonVisible(!insertOperation && maintenanceTask.getMaintenanceStatus().isCancelled());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitalized){
			return;
		}
		
		// Property IDs are compared after trimming; changes to other fields need no reaction here.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "allDay")){
			doActionOnAllDayFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idStatus")){
			doActionOnIdStatusFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "periodic")){
			doActionOnPeriodicFieldValueChange();
		}
	}
	
	/**
	 * Enablement is refreshed first so the date fields lock or unlock. Example: a dateFrom at
	 * 14:30 becomes midnight of that day and dateTo midnight of the next day. Without a dateFrom,
	 * the current database date is used for the start.
	 */
	private void doActionOnAllDayFieldValueChange() {
		setFieldsEnabledOrDisabled();
		if(StringUtils.getBoolFromEngStr(maintenanceTask.getAllDay())){
			view.setDateFromFieldValue(Objects.nonNull(maintenanceTask.getDateFrom()) ? maintenanceTask.getDateFrom().toLocalDate().atStartOfDay() : getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay());
			view.setDateToFieldValue(maintenanceTask.getDateFrom().plusDays(1).toLocalDate().atStartOfDay());
		}
	}
	
	private void doActionOnIdStatusFieldValueChange() {
		setFieldsVisibility();
	}
	
	private void doActionOnPeriodicFieldValueChange() {
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(AssetEvents.ShowAssetSearchViewEvent event) {
		// Each search view opens with an empty filter; its presenter is kept so the view can be
		// closed after a pick.
		assetSearchPresenter = view.showAssetSearchView(new VAsset());
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.ShowChecklistSearchViewEvent event) {
		checklistSearchPresenter = view.showChecklistSearchView(new VChecklist());
	}
	
	/**
	 * Both search views report row clicks through this one event, and the bean's class decides
	 * which pick handler runs; a null selection is ignored.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		Object selectedBean = event.getSelectedBean();
		
		if(Objects.isNull(selectedBean)){
			return;
		}else if(selectedBean.getClass().isAssignableFrom(VAsset.class)){
			doActionOnAssetSelection((VAsset) selectedBean);
		}else if(selectedBean.getClass().isAssignableFrom(VChecklist.class)){
			doActionOnChecklistSelection((VChecklist) selectedBean);
		}
	}
	
	/**
	 * Replaces the loaded asset with the full entity, closes the search view and stores the ID.
	 * Name, manager and frequency are then recalculated, and buttons that need a known asset are
	 * re-enabled.
	 */
	private void doActionOnAssetSelection(VAsset asset) {
		this.asset = getEjbProxy().getUtils().findEntity(Asset.class, asset.getIdAsset());
		assetSearchPresenter.getAssetSearchView().closeView();
		maintenanceTask.setIdAsset(asset.getIdAsset());
		setCalculatedValues();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Same steps as the asset pick, applied to the checklist and its search view.
	 */
	private void doActionOnChecklistSelection(VChecklist checklist) {
		this.checklist = getEjbProxy().getUtils().findEntity(Checklist.class, checklist.getIdChecklist());
		checklistSearchPresenter.getChecklistSearchView().closeView();
		maintenanceTask.setIdChecklist(checklist.getIdChecklist());
		setCalculatedValues();
		setFieldsEnabledOrDisabled();
	}
	
	
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderFormViewEvent event) {
		showWorkOrderFormOrManagerView();
	}
	
	/**
	 * With a linked work order, that order is opened. Otherwise a manager lists open work orders
	 * for this asset that have no maintenance plan, and it goes straight to an insert form when
	 * the list is empty.
	 */
	private void showWorkOrderFormOrManagerView() {
		if(maintenanceTask.isWorkOrderKnown()){
			showWorkOrderFormView();
		}else{
			view.showWorkOrderManagerView(getWorkOrderFilterData(MDeNa.WorkOrderType.WORK_ORDER, NnstatdnType.OPEN))
					.showWorkOrderInsertFormOnEmptyResults();
		}
	}
	
	/**
	 * setFromPlan marks the order as opened from this plan form; if the stored ID no longer
	 * resolves, nothing is shown.
	 */
	private void showWorkOrderFormView() {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, maintenanceTask.getIdDn());
		
		if(Objects.nonNull(mDeNa)){
			mDeNa.setFromPlan(true);
			view.showWorkOrderFormView(mDeNa);
		}
	}
	
	/**
	 * The same status code is written to both status and orgStatus, and the asset ID limits the
	 * list to this task's asset.
	 */
	private VMDeNa getWorkOrderFilterData(MDeNa.WorkOrderType type, NnstatdnType status) {
		VMDeNa workOrderFilterData = new VMDeNa();
		workOrderFilterData.setType(type.getCode());
		workOrderFilterData.setStatus(status.getCode());
		workOrderFilterData.setOrgStatus(status.getCode());
		workOrderFilterData.setIdAsset(maintenanceTask.getIdAsset());
		workOrderFilterData.setWorkOrderMode(MDeNa.WorkOrderModeType.ASSET);
		workOrderFilterData.setSelectionProcedure(true);
		workOrderFilterData.setExcludeEntriesWithMaintenancePlan(true);
		return workOrderFilterData;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderSelectionSuccessEvent event) {
		doActionOnKnownWorkOrder(event.getEntity());
	}
	
	/**
	 * Both picking an existing order and saving a new one arrive here. Only entities of the work
	 * order type are linked; other types leave the ID unchanged but still refresh the caption and
	 * buttons.
	 */
	private void doActionOnKnownWorkOrder(MDeNa mDeNa) {
		if(mDeNa.getWorkOrderType().isWorkOrder()){
			maintenanceTask.setIdDn(mDeNa.getIdDn());
		}	
		setWorkOrderButtonCaption();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderWriteToDBSuccessEvent event) {
		doActionOnKnownWorkOrder(event.getEntity());
	}
	
	
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent event) {
		view.showWorkerTaskSimpleManagerView(getWorkersFilterData());
	}

	/**
	 * -1 is passed instead of null when the task has no work order or service ID. For a type that
	 * is neither, the filter object stays empty.
	 */
	private VDelavci getWorkersFilterData() {
		VDelavci delavciFilterData = new VDelavci();
		if(isAssetInput()){
			delavciFilterData.setIdDn(Objects.nonNull(maintenanceTask.getIdDn()) ? maintenanceTask.getIdDn().longValue() : -1L);
		}else if(isChecklistInput()){
			delavciFilterData.setIdStoritve(Objects.nonNull(maintenanceTask.getIdStoritve()) ? maintenanceTask.getIdStoritve().longValue() : -1L);
		}
		return delavciFilterData;
	}

	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskSimpleManagerViewCloseEvent event) {
		// Closing the workers manager recomputes the hours totals shown in the button caption.
		setWorkersButtonCaption();
	}
	
	
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		// If answers already exist, the stored answer master opens. Otherwise a new checklist-type
		// answer is started for the checklist's questionnaire.
		if(maintenanceTask.areChecklistQuestionnaireAnswersKnown()){
			view.showQuestionnaireAnswerFormView(getEjbProxy().getUtils().findEntity(QuestionnaireAnswerMaster.class, maintenanceTask.getIdQuestionAnswerChecklist()));
		}else{
			tryToShowQuestionnaireAnswerFormViewForChecklistQuestionnaire();
		}
	}
	
	/**
	 * The checklist is reloaded by the task's ID here; if none is found, the questionnaire ID
	 * stays null.
	 */
	private void tryToShowQuestionnaireAnswerFormViewForChecklistQuestionnaire() {
		Checklist checklist = getEjbProxy().getUtils().findEntity(Checklist.class, maintenanceTask.getIdChecklist());
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdQuestionnaire(Objects.nonNull(checklist) ? checklist.getIdQuestionnaire() : null);
		questionnaireAnswerMaster.setQuestionnaireType(QuestionnaireType.Type.CHECKLIST);
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		// The new answer-master ID is set on the in-memory task, and the refresh then enables the
		// report button.
		maintenanceTask.setIdQuestionAnswerChecklist(event.getEntity().getId());
		setChecklistQuestionnaireButtonCaption();
		setFieldsEnabledOrDisabled();
	}
	
	
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowBatchPrintFormViewEvent event) {
		VQuestionnaireAnswerMaster checklistAnswerMaster = getEjbProxy().getUtils().findEntity(VQuestionnaireAnswerMaster.class, 
																															maintenanceTask.getIdQuestionAnswerChecklist());
		// Printing needs a saved answer master whose questionnaire has a print module; otherwise
		// only a warning is shown.
		if(Objects.nonNull(checklistAnswerMaster) && StringUtils.isNotBlank(checklistAnswerMaster.getQuestionnaireIdPrintModule())){
			view.showBatchPrintFormView(getBatchPrintForChecklistQuestionnaireAnswerMaster(checklistAnswerMaster));
		}else{
			view.showWarning(getProxy().getTranslation("INAPPROPRIATE_SETTINGS_FOR_REQUIRED_ACTION"));
		}
	}

	/**
	 * Example: an answer master with ID 42 gives the report filter
	 * "{QUESTIONNAIRE_ANSWER_MASTER.ID}=42" and batch print ID 42; getIdLastnika is copied into
	 * setIdKupca.
	 */
	private BatchPrint getBatchPrintForChecklistQuestionnaireAnswerMaster(VQuestionnaireAnswerMaster checklistAnswerMaster) {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(checklistAnswerMaster.getQuestionnaireIdPrintModule());
		batchPrint.setReportFilter("{QUESTIONNAIRE_ANSWER_MASTER.ID}=" + checklistAnswerMaster.getId());
		batchPrint.setId(checklistAnswerMaster.getId());
		batchPrint.setIdKupca(checklistAnswerMaster.getIdLastnika());
		return batchPrint;
	}
	
	
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// For a periodic task, yes deletes the whole series and no deletes only this task; other
		// tasks get a plain confirmation.
		if(Utils.getPrimitiveFromBoolean(maintenanceTask.getPeriodic())){
			String question = getProxy().getTranslation("THIS_PLAN_IS_RECURRING") + "<br />";
			question += getProxy().getTranslation("WOULD_YOU_ALSO_LIKE_TO_DELETE_ALL_OTHER_RECURRING_PLANS");
			view.showQuestion(DELETE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID, question);
		}else{
			view.showQuestion(DELETE_MAINTENANCE_TASK_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers to dialogs with other sender IDs are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_MAINTENANCE_TASK_SENDER_ID)){
			doActionOnDeleteMaintenanceTaskDecision(event.getDialogButtonType());
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID)){
			doActionOnDeletePeriodicMaintenanceTasksDecision(event.getDialogButtonType());
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), UPDATE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID)){
			doActionOnUpdatePeriodicMaintenanceTasksDecision(event.getDialogButtonType());
		}
	}
	
	private void doActionOnDeleteMaintenanceTaskDecision(DialogButtonType dialogButtonType) {
		if(dialogButtonType.isYes()){
			deleteMaintenanceTask();
		}
	}
	
	private void deleteMaintenanceTask() {
		getEjbProxy().getMaintenance().markMaintenanceTaskAsDeleted(getMarinaProxy(), maintenanceTask.getIdMaintenanceTask());
		doActionOnDeleteSuccess();
	}

	/**
	 * The success event carries the in-memory task, and it is posted after the view closes.
	 */
	private void doActionOnDeleteSuccess() {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new MaintenanceEvents.MaintenanceTaskDeleteFromDBSuccessEvent().setEntity(maintenanceTask));
	}

	/**
	 * Only yes and no act; any other button leaves the task untouched.
	 */
	private void doActionOnDeletePeriodicMaintenanceTasksDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			deleteAllPeriodicMaintenanceTasks();
		} else if (dialogButtonType.isNo()) {
			deleteMaintenanceTask();
		}
	}
	
	private void deleteAllPeriodicMaintenanceTasks() {
		getEjbProxy().getMaintenance().markAllPeriodicMaintenanceTasksAsDeleted(getMarinaProxy(), maintenanceTask.getIdMaintenanceTask());
		doActionOnDeleteSuccess();
	}

	/**
	 * Any non-null updatePeriodicTasks makes shouldQuestionForPeriodicTasksUpdateBeShown false, so
	 * the re-entered confirm saves directly instead of asking again. Other buttons leave it null,
	 * so the next confirm asks again.
	 */
	private void doActionOnUpdatePeriodicMaintenanceTasksDecision(DialogButtonType dialogButtonType) {
		if(dialogButtonType.isYes()){
			maintenanceTask.setUpdatePeriodicTasks(true);
			doActionOnButtonConfirmClick();
		}else if(dialogButtonType.isNo()){
			maintenanceTask.setUpdatePeriodicTasks(false);
			doActionOnButtonConfirmClick();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * When the question is shown, saving waits for the dialog answer. A CheckException from the
	 * service is shown as a warning and the form stays open.
	 */
	private void doActionOnButtonConfirmClick() {
		if(showAdditionalViewsBeforeInsertOrUpdateAndReturnIfAnyIsShown()){
			return;
		}
		
		try {
			tryToCheckAndInsertOrUpdateMaintenanceTask();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private boolean showAdditionalViewsBeforeInsertOrUpdateAndReturnIfAnyIsShown() {
		if(shouldQuestionForPeriodicTasksUpdateBeShown()){
			String question = getProxy().getTranslation("THIS_PLAN_IS_RECURRING") + "<br />";
			question += getProxy().getTranslation("WOULD_YOU_ALSO_LIKE_TO_DO_THE_CHANGE_ON_ALL_OTHER_RECURRING_PLANS");
			view.showQuestion(UPDATE_PERIODIC_MAINTENANCE_TASKS_SENDER_ID, question);
			return true;
		}
		return false;
	}

	private boolean shouldQuestionForPeriodicTasksUpdateBeShown() {
		// The question appears only for existing periodic tasks with a relevant change and no
		// answer recorded yet.
		if(!insertOperation && wereAnyFieldsApplicableAlsoToPeriodicTasksChanged() && Utils.getPrimitiveFromBoolean(maintenanceTask.getPeriodic()) && Objects.isNull(maintenanceTask.getUpdatePeriodicTasks())){
			return true;
		}
		return false;
	}

	/**
	 * Two null dates count as equal. A status change counts only when the new status is cancelled.
	 * Example: status changed to a non-cancelled value gives equal false but not-cancelled true,
	 * so the result is false. Example: status changed to cancelled, or a moved dateTo, gives true.
	 */
	private boolean wereAnyFieldsApplicableAlsoToPeriodicTasksChanged() {
		if (DateUtils.areLocalDateTimesEqualWithNullValuesCountAsEqual(originalMaintenanceTask.getDateFrom(), maintenanceTask.getDateFrom())
				&& DateUtils.areLocalDateTimesEqualWithNullValuesCountAsEqual(originalMaintenanceTask.getDateTo(), maintenanceTask.getDateTo())
				&& (NumberUtils.isEqualToWithNull(originalMaintenanceTask.getIdStatus(), maintenanceTask.getIdStatus()) || (!maintenanceTask.getMaintenanceStatus().isCancelled()))) {
			return false;
		} else {
			return true;
		}
	}

	private void tryToCheckAndInsertOrUpdateMaintenanceTask() throws CheckException {
		// New tasks have their ID cleared before insert. A new periodic task is inserted as a
		// series; everything else goes through single insert-or-update. The notification, close
		// and event run only if the service call returns without an exception.
		if (insertOperation) {
			maintenanceTask.setIdMaintenanceTask(null);
		}

		if(insertOperation && Utils.getPrimitiveFromBoolean(maintenanceTask.getPeriodic())){
			getEjbProxy().getMaintenance().checkAndInsertPeriodicMaintenanceTasks(getMarinaProxy(), maintenanceTask);
		} else {
			getEjbProxy().getMaintenance().checkAndInsertOrUpdateMaintenanceTask(getMarinaProxy(), maintenanceTask);
		} 
		
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new MaintenanceEvents.MaintenanceTaskWriteToDBSuccessEvent().setEntity(maintenanceTask));
	}

}

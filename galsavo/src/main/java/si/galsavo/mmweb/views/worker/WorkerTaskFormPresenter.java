/*
 * Drives the form for creating or editing one worker task entity (Delavci), working out derived
 * times and costs and sending the save or delete to the worker-task service. The constructor
 * decides insert versus edit and loads the linked service, then init fills defaults, hands the
 * selection lists to the view, computes derived values and sets required, enabled and visible
 * state. After that, subscribed field-change events recompute the derived values and keep the
 * shared workers list in step with the chosen work type. Confirm and delete can open question
 * dialogs whose answers return as DialogButtonClickedEvent, keyed by sender id, and resume the
 * pending step. Success is posted on the global event bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.WorkerTaskPeriod;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class WorkerTaskFormPresenter extends BasePresenter {

	/**
	 * Sender ids tag each question dialog, so the DialogButtonClickedEvent handler can route the
	 * answer back to the step that asked it.
	 */
	private static final String WORKER_HOURS_EXCEED_MAX_WORK_HOURS_SENDER_ID = "WORKER_HOURS_EXCEED_MAX_WORK_HOURS_SENDER_ID";
	private static final String DELETE_WORKER_TASK_SENDER_ID = "DELETE_WORKER_TASK_SENDER_ID";
	private static final String DELETE_PERIODIC_WORKER_TASKS_SENDER_ID = "DELETE_PERIODIC_WORKER_TASKS_SENDER_ID";
	private static final String UPDATE_PERIODIC_WORKER_TASKS_SENDER_ID = "UPDATE_PERIODIC_WORKER_TASKS_SENDER_ID";

	private WorkerTaskFormView view;
	private Delavci delavci;

	/**
	 * Workers offered for the current work type. It is loaded in getDataSourceMap and reloaded
	 * when the work type changes, and getSelectedWorker searches it, so it must be filled before
	 * any cost recalculation runs.
	 */
	private List<Nndelavc> workers;
	/**
	 * Service the task belongs to, looked up by idStoritve; may be null, in which case the title
	 * and the work-type service filter are skipped.
	 */
	private VStoritve service;

	/**
	 * Fixed at construction from a null id. It decides caption, defaults, periodic editing, delete
	 * availability and which save call is used.
	 */
	private boolean insertOperation;
	/**
	 * For a new task this comes from the entity's periodic-mode flag; for an existing one it comes
	 * from its stored periodic yes/no string.
	 */
	private boolean periodicMode;
	/**
	 * Set only after init completes, so value-change events fired while the view is being filled
	 * are ignored.
	 */
	private boolean viewInitialized;
	/**
	 * Property ids the user has edited; a set, so repeats collapse. Only "hoursPlanned" is
	 * checked, to decide whether to ask about updating the other recurring tasks.
	 */
	private Set<String> fieldIdsChangedByUser;

	/**
	 * service and periodicMode must be assigned before init, because init reads both.
	 */
	public WorkerTaskFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerTaskFormView view, Delavci delavci) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.delavci = delavci;
		this.insertOperation = delavci.getIdDelavci() == null;
		this.service = getEjbProxy().getUtils().findEntity(VStoritve.class, delavci.getIdStoritve());
		this.periodicMode = insertOperation ? delavci.isPeriodicMode() : StringUtils.getBoolFromEngStr(delavci.getPeriodic());
		this.fieldIdsChangedByUser = new HashSet<>();
		init();
		this.viewInitialized = true;
	}

	/**
	 * Order matters: defaults are written into the entity before view.init so the view shows them,
	 * and getDataSourceMap loads the workers that the cost recalculations need.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setWorkerTaskTitle();
		setDefaultValues();
		view.init(delavci, getDataSourceMap());
		setCalculatedFieldValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	/**
	 * Produces the work caption followed by " - " and either the insert or the edit translation.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("WORK_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Title is the service description, plus the user comment after an HTML line break when it is
	 * not blank; nothing is set when there is no service.
	 */
	private void setWorkerTaskTitle() {
		if (Objects.nonNull(service)) {
			String title = StringUtils.emptyIfNull(service.getNnstomarOpis());
			if (StringUtils.isNotBlank(service.getUserComment())) {
				title += "<br />" + service.getUserComment();
			}
			view.setWorkerTaskTitle(title);
		}
	}

	/**
	 * Runs only for inserts and only fills null or blank values, so anything the caller preset is
	 * kept. The periodic flag and a daily frequency are defaulted only in periodic mode.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (Objects.isNull(delavci.getDatum())) {
			delavci.setDatum(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if (StringUtils.isBlank(delavci.getHourFromPlanned())) {
			delavci.setHourFromPlanned(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.WORKER_TIMESHEET_TIME_FROM));
		}
		if (Objects.isNull(delavci.getHoursPlanned())) {
			delavci.setHoursPlanned(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.WORKER_TASK_DEFAULT_PLANNED_HOURS));
		}
		if (StringUtils.isBlank(delavci.getTimeUnitCode())) {
			delavci.setTimeUnitCode(Delavci.TimeUnit.HOUR.getCode());
		}
		if (StringUtils.isBlank(delavci.getPeriodic()) && periodicMode) {
			delavci.setPeriodic(YesNoKey.YES.engVal());
		}
		if (Objects.isNull(delavci.getFrequency()) && periodicMode) {
			delavci.setFrequency(WorkerTaskPeriod.FrequencyType.DAILY.getCode());
		}
	}

	/**
	 * Map keys are the form's field property ids, the same ids used by the event handler. As a
	 * side effect it assigns the workers field.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		workers = getWorkers();
		dataSourceMap.put("sifra", new ListDataSource<Nndelavc>(workers, Nndelavc.class));
		dataSourceMap.put("idTipservis", new ListDataSource<Tipservis>(getWorkTypes(), Tipservis.class));
		dataSourceMap.put("hourFromPlanned", new ListDataSource<NameValueData>(getWorkerTaskSelectionTimes(), NameValueData.class));
		dataSourceMap.put("frequency", new ListDataSource<NameValueData>(WorkerTaskPeriod.FrequencyType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}

	private List<Nndelavc> getWorkers() {
		return getEjbProxy().getWorker().getNndelavcFilterResultList(getMarinaProxy(), -1, -1, getWorkersFilterData(), null);
	}

	/**
	 * Active workers of the task's work type. With the locations module on, they are limited to
	 * the current location, but workers without a location are still allowed.
	 */
	private Nndelavc getWorkersFilterData() {
		Nndelavc filterData = new Nndelavc();
		filterData.setAct(YesNoKey.YES.engVal());
		filterData.setWorkType(delavci.getIdTipservis());
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}

	private List<Tipservis> getWorkTypes() {
		return getEjbProxy().getWorker().getTipservisFilterResultList(getMarinaProxy(), -1, -1, getWorkTypeFilterData(), null);
	}

	/**
	 * Active work types for the chosen worker and internal flag. The service-code filter is added
	 * only when that service has at least one work type configured; otherwise all matching work
	 * types are offered.
	 */
	private Tipservis getWorkTypeFilterData() {
		Tipservis filterData = new Tipservis();
		filterData.setWorkerCode(delavci.getSifra());
		if (Objects.nonNull(service) && getEjbProxy().getServiceCode().countServiceWorkTypesByServiceCode(service.getStoritev()) > 0) {
			filterData.setServiceCode(service.getStoritev());
		}
		filterData.setInternal(StringUtils.getStringFromBoolean(delavci.isInternalTask()));
		filterData.setActive(YesNoKey.YES.engVal());
		return filterData;
	}

	/**
	 * If the stored start time is not among the offered times (trimmed string compare), it is
	 * appended with itself as both name and value, so the field can still display it.
	 */
	private List<NameValueData> getWorkerTaskSelectionTimes() {
		List<NameValueData> workerTaskSelectionTimes = getEjbProxy().getWorkerTask().getWorkerTaskSelectionTimesByTimeUnit(delavci.getTimeUnit());
		if (StringUtils.isNotBlank(delavci.getHourFromPlanned()) && workerTaskSelectionTimes.stream().map(nv -> nv.getValue())
				.noneMatch(v -> StringUtils.areTrimmedStrEql(v.toString(), delavci.getHourFromPlanned()))) {
			workerTaskSelectionTimes.add(new NameValueData(delavci.getHourFromPlanned(), delavci.getHourFromPlanned()));
		}
		return workerTaskSelectionTimes;
	}

	/**
	 * Derived values depend only on the entity and the workers list; the periodic values are
	 * loaded only for existing recurring tasks.
	 */
	private void setCalculatedFieldValues() {
		recalculateHourToActual();
		recalculateWorkerCostPlanned();
		recalculateWorkerCostAndSalesPrice();
		setCalculatedPeriodicFieldValues();
	}

	/**
	 * End time is the planned start plus actual hours times sixty minutes. For example, "08:00"
	 * with 2.5 hours gives 150 minutes, so "10:30". longValue drops fractional minutes, and
	 * LocalTime wraps past midnight, so "22:00" plus 3 hours shows "01:00". When start or hours
	 * are missing, the field is left untouched.
	 */
	private void recalculateHourToActual() {
		if (StringUtils.isNotBlank(delavci.getHourFromPlanned()) && Objects.nonNull(delavci.getSteviloUr())) {
			LocalTime timeFromPlanned = DateUtils.getLocalTimeFrom24HourTimeString(delavci.getHourFromPlanned());
			long minutesActual = NumberUtils.multiply(delavci.getSteviloUr(), Const.SIXTY).longValue();
			LocalTime timeToPlanned = timeFromPlanned.plusMinutes(minutesActual);
			view.setHourToActualFieldValue(timeToPlanned.toString());
		}
	}

	/**
	 * Planned cost is worker price times planned hours, or zero when the entity's worker code
	 * matches no loaded worker.
	 */
	private void recalculateWorkerCostPlanned() {
		Nndelavc selectedWorker = getSelectedWorker();
		view.setWorkerCostPlannedFieldValue(Objects.nonNull(selectedWorker) ? NumberUtils.multiply(selectedWorker.getPrice(), delavci.getHoursPlanned()) : BigDecimal.ZERO);
	}

	/**
	 * Cost uses the worker price and sales price uses the sell price, both times actual hours. For
	 * example, price 20 and sell price 30 with 4 hours give 80 and 120; with no matched worker
	 * both are zero.
	 */
	private void recalculateWorkerCostAndSalesPrice() {
		Nndelavc selectedWorker = getSelectedWorker();
		view.setWorkerCostFieldValue(Objects.nonNull(selectedWorker) ? NumberUtils.multiply(selectedWorker.getPrice(), delavci.getSteviloUr()) : BigDecimal.ZERO);
		view.setWorkerSalesPriceFieldValue(Objects.nonNull(selectedWorker) ? NumberUtils.multiply(selectedWorker.getSellPrice(), delavci.getSteviloUr()) : BigDecimal.ZERO);
	}

	/**
	 * For an existing recurring task, frequency and end date come from its period record; if no
	 * record is found, both fields are set to null.
	 */
	private void setCalculatedPeriodicFieldValues() {
		if (!insertOperation && StringUtils.getBoolFromEngStr(delavci.getPeriodic())) {
			WorkerTaskPeriod workerTaskPeriod = getEjbProxy().getWorkerTask().getWorkerTaskPeriodForWorkerTask(delavci.getIdDelavci());
			view.setFrequencyFieldValue(Objects.nonNull(workerTaskPeriod) ? workerTaskPeriod.getFrequency() : null);
			view.setPeriodDateToFieldValue(Objects.nonNull(workerTaskPeriod) ? workerTaskPeriod.getDateTo() : null);
		}
	}

	/**
	 * Matches by trimmed worker code and takes the first hit. Returns null when the worker is not
	 * in the current list, for example after the work type changed.
	 */
	private Nndelavc getSelectedWorker() {
		return workers.stream().filter(d -> StringUtils.areTrimmedStrEql(d.getSifra(), delavci.getSifra())).findFirst().orElse(null);
	}

	/**
	 * Worker and date are always required; planned hours are required only when that setting is
	 * on, with false as its default.
	 */
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setDatumFieldInputRequired();
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WORKER_TASK_MANDATORY_PLANNED_HOURS, false)) {
			view.setHoursPlannedInputRequired();
		}
	}

	/**
	 * Approved plan or actual status locks the matching hours field, and computed or approval
	 * fields are never editable. The periodic flag and period end date can be changed only while
	 * inserting, and delete needs an existing record.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean planApproved = WorkerTaskStatus.Status.fromCode(delavci.getStatusPlan()).isApproved();
		boolean actualApproved = WorkerTaskStatus.Status.fromCode(delavci.getStatusActual()).isApproved();
		view.setFieldEnabledById("idTipservis", true);
		view.setFieldEnabledById("sifra", true);
		view.setFieldEnabledById("datum", true);
		view.setFieldEnabledById("hourToActual", false);
		view.setFieldEnabledById("hoursPlanned", !planApproved);
		view.setFieldEnabledById("workerCostPlanned", false);
		view.setFieldEnabledById("dateApprovedPlan", false);
		view.setFieldEnabledById("userApprovedPlan", false);
		view.setFieldEnabledById("steviloUr", !actualApproved);
		view.setFieldEnabledById("workerCost", false);
		view.setFieldEnabledById("workerSalesPrice", false);
		view.setFieldEnabledById("dateApprovedActual", false);
		view.setFieldEnabledById("userApprovedActual", false);
		view.setPeriodicFieldEnabled(insertOperation);
		view.setFieldEnabledById("frequency", false);
		view.setFieldEnabledById("periodDateTo", insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}

	/**
	 * Approve checkboxes appear only for users with the approval right while the status is not yet
	 * approved; approval date and user appear once it is approved. Frequency and end date follow
	 * the entity's periodic value, so this is re-run when the periodic field changes. Delete also
	 * requires the marina master flag.
	 */
	private void setFieldsVisibility() {
		boolean workerPriceRight = getProxy().doesUserHaveRight(RightsPravica.WORKER_PRICE);
		boolean workerHoursApprovalRight = getProxy().doesUserHaveRight(RightsPravica.WORKER_HOURS_APPROVAL);
		boolean planApproved = WorkerTaskStatus.Status.fromCode(delavci.getStatusPlan()).isApproved();
		boolean actualApproved = WorkerTaskStatus.Status.fromCode(delavci.getStatusActual()).isApproved();

		view.setFieldVisibleById("hourFromPlanned", getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.TIMESHEET_MANAGEMENT_MODULE, false));
		view.setFieldVisibleById("workerCostPlanned", workerPriceRight);
		view.setApprovedPlanFieldVisible(!planApproved && workerHoursApprovalRight);
		view.setFieldVisibleById("dateApprovedPlan", planApproved);
		view.setFieldVisibleById("userApprovedPlan", planApproved);
		view.setFieldVisibleById("workerCost", workerPriceRight);
		view.setFieldVisibleById("workerSalesPrice", workerPriceRight);
		view.setApprovedActualFieldVisible(!actualApproved && workerHoursApprovalRight);
		view.setFieldVisibleById("dateApprovedActual", actualApproved);
		view.setFieldVisibleById("userApprovedActual", actualApproved);
		view.setPeriodicFieldVisible((insertOperation && periodicMode) || (!insertOperation && StringUtils.getBoolFromEngStr(delavci.getPeriodic())));
		view.setFieldVisibleById("frequency", StringUtils.getBoolFromEngStr(delavci.getPeriodic()));
		view.setFieldVisibleById("periodDateTo", StringUtils.getBoolFromEngStr(delavci.getPeriodic()));
		view.setDeleteButtonVisible(!insertOperation && getProxy().isMarinaMaster());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idTipservis")) {
			doActionOnIdTipServisFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "sifra")) {
			doActionOnSifraFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "hourFromPlanned")) {
			doActionOnHourFromPlannedFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "hoursPlanned")) {
			doActionOnHoursPlannedFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "steviloUr")) {
			doActionOnSteviloUrFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "periodic")) {
			doActionOnPeriodicFieldValueChange();
		}
		fieldIdsChangedByUser.add(event.getPropertyID());
	}

	/**
	 * Reloads workers for the new work type and pushes them to the view. If the current worker is
	 * not among them, the worker is cleared and costs are recalculated, which gives zero because
	 * no worker matches.
	 */
	private void doActionOnIdTipServisFieldValueChange() {
		workers = getWorkers();
		view.updateWorkersSelection(workers);
		if (workers.stream().map(w -> w.getSifra()).noneMatch(sifra -> StringUtils.areTrimmedStrEql(sifra, delavci.getSifra()))) {
			view.setWorkerCodeFieldValue(null);
			doActionOnSifraFieldValueChange();
		}
	}

	private void doActionOnSifraFieldValueChange() {
		recalculateWorkerCostPlanned();
		recalculateWorkerCostAndSalesPrice();
	}

	private void doActionOnHourFromPlannedFieldValueChange() {
		recalculateHourToActual();
	}

	private void doActionOnHoursPlannedFieldValueChange() {
		recalculateWorkerCostPlanned();
	}

	/**
	 * Actual hours feed both the end time and the two actual cost values.
	 */
	private void doActionOnSteviloUrFieldValueChange() {
		recalculateHourToActual();
		recalculateWorkerCostAndSalesPrice();
	}

	private void doActionOnPeriodicFieldValueChange() {
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	/**
	 * For a recurring task, yes deletes all recurring tasks and no deletes only this one.
	 * Otherwise a plain confirmation is shown.
	 */
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		if (StringUtils.getBoolFromEngStr(delavci.getPeriodic())) {
			String question = getProxy().getTranslation("THIS_WORKER_IS_RECURRING") + "<br />";
			question += getProxy().getTranslation("WOULD_YOU_ALSO_LIKE_TO_DELETE_ALL_OTHER_RECURRING_WORKERS");
			view.showQuestion(DELETE_PERIODIC_WORKER_TASKS_SENDER_ID, question);
		} else {
			view.showQuestion(DELETE_WORKER_TASK_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
		}
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * If a dialog was opened, saving waits for its answer, which re-enters through the
	 * DialogButtonClickedEvent handler.
	 */
	private void doActionOnButtonConfirmClick() {
		if (!showAdditionalDialogsBeforeConfirmAndReturnIfShown()) {
			tryToCheckAndInsertOrUpdateDelavci();
		}
	}

	/**
	 * At most one dialog is shown per pass: the max-hours check runs first and the periodic-update
	 * question only if no dialog was opened.
	 */
	private boolean showAdditionalDialogsBeforeConfirmAndReturnIfShown() {
		boolean viewShowed = false;
		if (!viewShowed) {
			viewShowed = showWorkerExceedingHoursQuestionIfNeeded();
		}
		if (!viewShowed) {
			viewShowed = showPeriodicServiceWorkersUpdateQuestionIfNeeded();
		}
		return viewShowed;
	}

	/**
	 * Adds this task's hours to the worker's other actual hours on that date, excluding this
	 * task's own id so an edit is not counted twice. For example, max 8, others 6 and this 3 give
	 * 9, so the question reports 1 hour over. The check is skipped when worker, max hours, date or
	 * hours are missing.
	 */
	private boolean showWorkerExceedingHoursQuestionIfNeeded() {
		Nndelavc worker = getSelectedWorker();
		if (Objects.isNull(worker) || Objects.isNull(worker.getMaxWorkHours()) || Objects.isNull(delavci.getDatum()) || Objects.isNull(delavci.getSteviloUr())) {
			return false;
		}
		BigDecimal actualWorkerHours = getEjbProxy().getWorkerTask().getSumOfActualWorkerHoursOnDate(delavci.getSifra(), delavci.getDatum(), delavci.getIdDelavci());
		actualWorkerHours = NumberUtils.sum(actualWorkerHours, delavci.getSteviloUr());
		if (NumberUtils.isBiggerThan(actualWorkerHours, worker.getMaxWorkHours())) {
			BigDecimal hoursExceeding = NumberUtils.subtract(actualWorkerHours, worker.getMaxWorkHours());
			String question = getProxy().getTranslation("MAX_WORKING_HOURS_FOR_WORKER_HAVE_EXCEEDED_FOR_HOURS", worker.getOpis(),
					FormatUtils.formatNumberByLocale(hoursExceeding, getProxy().getLocale()));
			question += "<br />" + getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE");
			view.showQuestion(WORKER_HOURS_EXCEED_MAX_WORK_HOURS_SENDER_ID, question);
			return true;
		}
		return false;
	}

	private boolean showPeriodicServiceWorkersUpdateQuestionIfNeeded() {
		if (shouldQuestionForPeriodicServiceWorkersUpdateBeShown()) {
			String question = getProxy().getTranslation("THIS_WORKER_IS_RECURRING") + "<br />";
			question += getProxy().getTranslation("WOULD_YOU_ALSO_LIKE_TO_DO_THE_CHANGE_ON_ALL_OTHER_RECURRING_WORKERS");
			view.showQuestion(UPDATE_PERIODIC_WORKER_TASKS_SENDER_ID, question);
			return true;
		}
		return false;
	}

	/**
	 * Asked only for existing recurring tasks whose planned hours the user edited, and only while
	 * the answer is still null. Once it is true or false, a new confirm pass goes straight to
	 * saving.
	 */
	private boolean shouldQuestionForPeriodicServiceWorkersUpdateBeShown() {
		if (!insertOperation && wereAnyFieldsApplicableAlsoToPeriodicWorkersChanged() && StringUtils.getBoolFromEngStr(delavci.getPeriodic()) && Objects.isNull(delavci.getUpdatePeriodicWorkerTasks())) {
			return true;
		}
		return false;
	}

	private boolean wereAnyFieldsApplicableAlsoToPeriodicWorkersChanged() {
		return fieldIdsChangedByUser.contains("hoursPlanned");
	}

	/**
	 * Validation failures appear as a warning and the form stays open for correction.
	 */
	private void tryToCheckAndInsertOrUpdateDelavci() {
		try {
			checkAndInsertOrUpdateDelavci();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * New recurring tasks go through the periodic insert; everything else uses the single insert
	 * or update. After success the view closes and the entity is posted on the global bus.
	 */
	private void checkAndInsertOrUpdateDelavci() throws CheckException {
		resetIdIfNeeded();
		if (insertOperation && StringUtils.getBoolFromEngStr(delavci.getPeriodic())) {
			getEjbProxy().getWorkerTask().checkAndInsertPeriodicDelavci(getProxy().getMarinaProxy(), delavci);
		} else {
			getEjbProxy().getWorkerTask().checkAndInsertOrUpdateDelavci(getProxy().getMarinaProxy(), delavci);
		}
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WorkerEvents.WorkerTaskWriteToDBSuccessEvent().setEntity(delavci));
	}

	/**
	 * Before each insert attempt, clears any id assigned to the entity since construction.
	 */
	private void resetIdIfNeeded() {
		if (insertOperation) {
			delavci.setIdDelavci(null);
		}
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), WORKER_HOURS_EXCEED_MAX_WORK_HOURS_SENDER_ID)) {
			doActionOnWorkerHoursExceedMaxWorkHoursDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_WORKER_TASK_SENDER_ID)) {
			doActionOnDeleteWorkerTaskDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_PERIODIC_WORKER_TASKS_SENDER_ID)) {
			doActionOnDeletePeriodicWorkerTasksDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), UPDATE_PERIODIC_WORKER_TASKS_SENDER_ID)) {
			doActionOnUpdatePeriodicWorkerTasksDecision(event.getDialogButtonType());
		}
	}

	/**
	 * Only yes continues; any other answer leaves the form open without saving.
	 */
	private void doActionOnWorkerHoursExceedMaxWorkHoursDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			doActionOnWorkerHoursExceededMaxWorkHoursConfirmation();
		}
	}

	/**
	 * The max-hours check is not repeated here, but the periodic-update question can still be
	 * shown.
	 */
	private void doActionOnWorkerHoursExceededMaxWorkHoursConfirmation() {
		if (!showPeriodicServiceWorkersUpdateQuestionIfNeeded()) {
			tryToCheckAndInsertOrUpdateDelavci();
		}
	}

	private void doActionOnDeleteWorkerTaskDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			deleteWorkerTask();
		}
	}

	/**
	 * Deletes by the entity id, then notifies, closes and posts the delete event.
	 */
	private void deleteWorkerTask() {
		getEjbProxy().getWorkerTask().deleteDelavci(getMarinaProxy(), delavci.getIdDelavci());
		doActionOnDeleteSuccess();
	}

	private void doActionOnDeleteSuccess() {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WorkerEvents.WorkerTaskDeleteFromDBSuccessEvent().setEntity(delavci));
	}

	/**
	 * Yes deletes every recurring task, no deletes only this one, and any other button does
	 * nothing.
	 */
	private void doActionOnDeletePeriodicWorkerTasksDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			deleteAllPeriodicWorkerTasks();
		} else if (dialogButtonType.isNo()) {
			deleteWorkerTask();
		}
	}

	private void deleteAllPeriodicWorkerTasks() {
		getEjbProxy().getWorkerTask().deleteAllPeriodicDelavci(getMarinaProxy(), delavci.getIdDelavci());
		doActionOnDeleteSuccess();
	}

	/**
	 * Stores the choice on the entity and re-runs the whole confirm path; the now non-null answer
	 * keeps this question from being asked again.
	 */
	private void doActionOnUpdatePeriodicWorkerTasksDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			delavci.setUpdatePeriodicWorkerTasks(true);
			doActionOnButtonConfirmClick();
		} else if (dialogButtonType.isNo()) {
			delavci.setUpdatePeriodicWorkerTasks(false);
			doActionOnButtonConfirmClick();
		}
	}

}

/*
 * Drives the filter form of a worker task timeline, either a workers calendar or a timesheet, on
 * top of one VDelavci filter object that it shares with the view. The constructor fills defaults
 * before and after view.init, loads the combo box lists, fills the read-only labels and then sets
 * captions, enabled state and visibility. The @Subscribe handlers react to field changes, search
 * dialogs, table clicks and buttons. They update dependent fields and save some choices on the
 * current user. They finish through checkFilterInputAndRefreshView, which posts a refresh on the
 * presenter bus and closes the form once the input is valid. Several steps read the filter right
 * after setting a field through the view, so they rely on the view writing field values back into
 * that object.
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
import si.galsavo.common.utils.DateUtils;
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
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.js.timeline.TimelineMode;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WorkerTaskTimelineFilterFormPresenter extends BasePresenter {
	
	/**
	 * Typed reference to the same view passed to the superclass, so form-specific methods can be
	 * called without casting.
	 */
	private WorkerTaskTimelineFilterFormView view;
	/**
	 * Filter object shared with the view and read by the timeline on refresh; the presenter fills
	 * and mutates it in place.
	 */
	private VDelavci workerTaskFilterData;
	/**
	 * Worker list loaded once in getDataSourceMap; doActionOnSifraFieldValueChange searches it to
	 * find the selected worker's manager.
	 */
	private List<Nndelavc> workers;
	/**
	 * Current service list. It is replaced by refreshServices and walked again to set a caption
	 * for each entry.
	 */
	private List<VStoritve> services;
	/**
	 * Stays false until init() has finished, so field-change events raised while defaults are
	 * being set are ignored.
	 */
	private boolean viewInitialized;
	/**
	 * Set when the work order search dialog opens and used later to close it once a work order row
	 * is clicked.
	 */
	private WorkOrderSearchWithoutTabsPresenter workOrderSearchPresenter;
	/**
	 * Set when the maintenance task search dialog opens and used to close it once a task row is
	 * clicked.
	 */
	private MaintenanceTaskSearchPresenter maintenanceTaskSearchPresenter;
	
	public WorkerTaskTimelineFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerTaskTimelineFilterFormView view, VDelavci workerTaskFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workerTaskFilterData = workerTaskFilterData;
		// viewInitialized must be set only after init(), otherwise default values pushed into the
		// fields would run the change handlers.
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: source type and location must be set before getDataSourceMap, whose work type
	 * filter reads the source type. The lists must exist before view.init. Field defaults and
	 * labels need an initialized view. Captions need the services loaded by getDataSourceMap.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORKERS_CALENDAR"));
		setDefaultFilterValuesBeforeViewInit();
		view.init(workerTaskFilterData, getDataSourceMap());
		setDefaultFilterValuesAfterViewInit();
		setCalculatedFilterValues();
		
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Defaults that feed the data sources: the current location when none is set, and the source
	 * type the user saved last time, which updateSourceTypeOnUser stores.
	 */
	private void setDefaultFilterValuesBeforeViewInit() {
		workerTaskFilterData.setWorkerLocationCanBeEmpty(true);
		workerTaskFilterData.setFilterTasksBySource(false);
		if(Objects.isNull(workerTaskFilterData.getNndelavcNnlocationId())) {
			workerTaskFilterData.setNndelavcNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(workerTaskFilterData.getSourceTypeCode())) {
			workerTaskFilterData.setSourceTypeCode(getProxy().getNuser().getTimesheetWorkSource());
		}
	}
	
	/**
	 * Keys are the form property ids that each list backs. The source type list varies with the
	 * assets and maintenance module setting. This method also assigns the workers and services
	 * fields as a side effect.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("timeUnit", new ListDataSource<>(Delavci.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("sourceTypeCode", new ListDataSource<>(Delavci.SourceType.getAvailableTypes(getProxy().getLocale(),
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ASSETS_AND_MAINTENANCE_MODULE, false)), NameValueData.class));
		workers = getWorkers();
		services = getServices();
		dataSourceMap.put("sifra", new ListDataSource<>(workers, Nndelavc.class));
		dataSourceMap.put("idTipservis", new ListDataSource<>(getWorkTypes(), Tipservis.class));
		dataSourceMap.put("nndelavcManager", new ListDataSource<>(getManagers(), Nuser.class));
		dataSourceMap.put("nndelavcType", new ListDataSource<>(Nndelavc.WorkerType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("idStoritve", new ListDataSource<>(services, VStoritve.class));
		return dataSourceMap;
	}
	
	private List<Nndelavc> getWorkers() {
		return getEjbProxy().getWorker().getNndelavcFilterResultList(getMarinaProxy(), -1, -1, getWorkersFilterData(), null);
	}
	
	/**
	 * Active workers only. With the locations module on, they are limited to the current location,
	 * and workers without a location are still included.
	 */
	private Nndelavc getWorkersFilterData() {
		Nndelavc filterData = new Nndelavc();
		filterData.setAct(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}
	
	private List<Tipservis> getWorkTypes() {
		return getEjbProxy().getWorker().getTipservisFilterResultList(getMarinaProxy(), -1, -1, getWorkTypeFilterData(), null);
	}
	
	/**
	 * Work types are filtered by whether the current source type is internal, and only active ones
	 * are listed. A source type change therefore requires reloading them.
	 */
	private Tipservis getWorkTypeFilterData() {
		Tipservis filterData = new Tipservis();
		filterData.setInternal(StringUtils.getStringFromBoolean(workerTaskFilterData.getSourceType().isInternal()));
		filterData.setActive(YesNoKey.YES.engVal());
		return filterData;
	}
	
	private List<Nuser> getManagers() {
		return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt",
				YesNoKey.YES.engVal(), "user", true);
	}
	
	/**
	 * Three cases. With a known work order, the list holds the non-reversed services of that order
	 * that carry the workers flag. It is narrowed to the selected work type only when that type
	 * has service work types mapped (count above zero). With a known maintenance task, the list
	 * holds just the service linked to that task. Otherwise, or when that service is not found,
	 * the list is empty.
	 */
	private List<VStoritve> getServices() {
		if(workerTaskFilterData.isWorkOrderKnown()) {
			VStoritve serviceFilterData = new VStoritve();
			serviceFilterData.setIdDn(workerTaskFilterData.getIdDn());
			serviceFilterData.setmStoritveNotReversed(true);
			serviceFilterData.setNnstomarWorkers(YesNoKey.YES.engVal());
			if(StringUtils.isNotBlank(workerTaskFilterData.getIdTipservis())
					&& getEjbProxy().getServiceCode().countServiceWorkTypesByWorkTypeCode(workerTaskFilterData.getIdTipservis()) > 0) {
				serviceFilterData.setServiceWorkType(workerTaskFilterData.getIdTipservis());
			}
			return getEjbProxy().getServices().getMStoritveResultList(getMarinaProxy(), serviceFilterData);
		} else if(workerTaskFilterData.isMaintenanceTaskKnown()) {
			MaintenanceTask maintenanceTask = getEjbProxy().getUtils().findEntity(MaintenanceTask.class, workerTaskFilterData.getMaintenanceTaskId());
			VStoritve service = getEjbProxy().getUtils().findEntity(VStoritve.class, maintenanceTask.getIdStoritve());
			if(Objects.nonNull(service)) {
				return Arrays.asList(service);
			}
		}
		return Collections.emptyList();
	}
	
	/**
	 * These defaults go through view setters so that the fields show them. The planned and actual
	 * checkboxes take the user's saved setting and default to checked when nothing is saved.
	 */
	private void setDefaultFilterValuesAfterViewInit() {
		if(Objects.isNull(workerTaskFilterData.getTimeUnit())) {
			view.selectComboBoxFieldValueById("timeUnit", getEjbProxy().getSettings().getMarinaMarinaStringSetting(
					SNastavitveNaziv.WORKER_TIMESHEET_TIME_UNIT, false));
		}
		if(Objects.isNull(workerTaskFilterData.getShowPlannedTasks())) {
			// A null saved value means the setting was never stored, so both kinds of task are
			// shown by default.
			view.setCheckboxConvertedFieldValueById("showPlannedTasks",
					Objects.nonNull(getProxy().getNuser().getTimesheetPlannedHours()) 
					? StringUtils.getBoolFromEngStr(getProxy().getNuser().getTimesheetPlannedHours()) : true);
		}
		if(Objects.isNull(workerTaskFilterData.getShowActualTasks())) {
			view.setCheckboxConvertedFieldValueById("showActualTasks",
					Objects.nonNull(getProxy().getNuser().getTimesheetActualHours()) 
					? StringUtils.getBoolFromEngStr(getProxy().getNuser().getTimesheetActualHours()) : true);
		}
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			setDefaultFilterValuesForWorkersCalendar();
		} else if(workerTaskFilterData.getTimelineType().isTimesheet()) {
			setDefaultFilterValuesForTimesheetCalendar();
		}
	}
	
	/**
	 * Workers calendar defaults: date from is the database's current date, date to follows the
	 * time unit, and the hour bounds come from the worker task timeline's configured start and end
	 * times.
	 */
	private void setDefaultFilterValuesForWorkersCalendar() {
		if(Objects.isNull(workerTaskFilterData.getDateFromFilter())) {
			view.setDateFieldConvertedValueById("dateFromFilter", getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(Objects.isNull(workerTaskFilterData.getDateToFilter())) {
			// Runs after date from has been set above, because setDateToFilterFromTimeUnit reads
			// it.
			setDateToFilterFromTimeUnit();
		}
		if(Objects.isNull(workerTaskFilterData.getHourFromFilter())) {
			workerTaskFilterData.setHourFromFilter(getEjbProxy().getWorkerTask().getWorkerTaskTimelineTimeFrom().getHour());
		}
		if(Objects.isNull(workerTaskFilterData.getHourToFilter())) {
			workerTaskFilterData.setHourToFilter(getEjbProxy().getWorkerTask().getWorkerTaskTimelineTimeTo().getHour());
		}
	}
	
	/**
	 * A day unit gives a range ending 30 days after date from. For example, starting on the 1st of
	 * a month, it ends on the 31st. Any other unit gives a single-day range with date to equal to
	 * date from.
	 */
	private void setDateToFilterFromTimeUnit() {
		Delavci.TimeUnit timeUnit = Delavci.TimeUnit.fromCode(workerTaskFilterData.getTimeUnit());
		if(timeUnit.isDay()) {
			view.setDateFieldConvertedValueById("dateToFilter", workerTaskFilterData.getDateFromFilter().plusDays(30));
		} else {
			view.setDateFieldConvertedValueById("dateToFilter", workerTaskFilterData.getDateFromFilter());
		}
	}
	
	/**
	 * Timesheet defaults are set directly on the filter. The order is required: the mode and
	 * timeline date must exist before date from is derived, and date from must exist before date
	 * to.
	 */
	private void setDefaultFilterValuesForTimesheetCalendar() {
		LocalDate currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(StringUtils.isBlank(workerTaskFilterData.getTimelineMode())) {
			workerTaskFilterData.setTimelineMode(TimelineMode.WEEK.getCode());
		}
		if(Objects.isNull(workerTaskFilterData.getTimelineDateFilter())) {
			workerTaskFilterData.setTimelineDateFilter(currentDate);
		}
		if(Objects.isNull(workerTaskFilterData.getDateFromFilter())) {
			workerTaskFilterData.setDateFromFilter(getDateFromFilterValueFromTimelineDateValue());
		}
		if(Objects.isNull(workerTaskFilterData.getDateToFilter())) {
			workerTaskFilterData.setDateToFilter(getDateToFilterValueFromDateFromFilterValueAndTimelineMode());
		}
	}
	
	/**
	 * DAY keeps the timeline date itself, since the start-of-day round trip returns the same date.
	 * WEEK moves to the Monday of its Monday-to-Sunday week, so a Sunday goes back six days. MONTH
	 * takes the 1st of the month and then its Monday, which can fall in the previous month. For
	 * example, if the 1st is a Wednesday, the range starts two days earlier.
	 */
	public LocalDate getDateFromFilterValueFromTimelineDateValue() {
		TimelineMode timelineMode = TimelineMode.fromCode(workerTaskFilterData.getTimelineMode());
		switch (timelineMode) {
		case DAY:
			return workerTaskFilterData.getTimelineDateFilter().atStartOfDay().toLocalDate();
		case WEEK:
			return workerTaskFilterData.getTimelineDateFilter().with(DayOfWeek.MONDAY);
		case MONTH:
			return workerTaskFilterData.getTimelineDateFilter().withDayOfMonth(1).with(DayOfWeek.MONDAY);
		default: //Day mode
			return workerTaskFilterData.getTimelineDateFilter().atStartOfDay().toLocalDate();
		}
	}
	
	/**
	 * DAY gives a one-day range. WEEK adds six days, so a Monday start ends on Sunday. MONTH adds
	 * 41 days, giving six full Monday-to-Sunday weeks, enough to cover any month from the Monday
	 * found above.
	 */
	public LocalDate getDateToFilterValueFromDateFromFilterValueAndTimelineMode() {
		TimelineMode timelineMode = TimelineMode.fromCode(workerTaskFilterData.getTimelineMode());
		switch (timelineMode) {
		case DAY:
			return workerTaskFilterData.getDateFromFilter().atStartOfDay().toLocalDate();
		case WEEK:
			return workerTaskFilterData.getDateFromFilter().plusWeeks(1).minusDays(1);
		case MONTH:
			//Six full weeks of view
			return workerTaskFilterData.getDateFromFilter().plusWeeks(6).minusDays(1);
		default: //Day mode
			return workerTaskFilterData.getDateFromFilter().atStartOfDay().toLocalDate();
		}
	}
	
	/**
	 * Fills the read-only labels from ids already present in the filter, for example when the form
	 * opens from a work order or a checklist. A missing entity leaves its label untouched.
	 */
	private void setCalculatedFilterValues() {
		VMDeNa workOrder = getEjbProxy().getUtils().findEntity(VMDeNa.class, workerTaskFilterData.getIdDn());
		if(Objects.nonNull(workOrder)) {
			setWorkOrderNumberFromWorkOrder(workOrder);
		}
		
		VMaintenanceTask maintenanceTask = getEjbProxy().getUtils()
				.findEntity(VMaintenanceTask.class, workerTaskFilterData.getMaintenanceTaskId());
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
		for (VStoritve service : services) {
			view.setServiceSelectionCaption(service, getCaptionForServiceSelection(service));
		}
	}
	
	/**
	 * The caption is the service description, with the user comment appended in brackets when the
	 * comment is not blank. For example, "Painting" with the comment "hull" becomes "Painting
	 * (hull)". A null description becomes an empty string.
	 */
	private String getCaptionForServiceSelection(VStoritve service) {
		String caption = StringUtils.emptyIfNull(service.getNnstomarOpis());
		
		if(StringUtils.isNotBlank(service.getUserComment())) {
			caption += " (" + service.getUserComment() + ")";
		}
		
		return caption;
	}
	
	/**
	 * Date to is editable only for the day unit, because the other units force it to equal date
	 * from. Work order and checklist names are filled only through their search dialogs. Choosing
	 * a manager, worker or worker type needs the TIMESHEETS right.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean timesheetsRight = getProxy().doesUserHaveRight(RightsPravica.TIMESHEETS);
		
		view.setFieldEnabledById("dateToFilter", Delavci.TimeUnit.fromCode(workerTaskFilterData.getTimeUnit()).isDay());
		
		view.setFieldEnabledById("workOrderNumber", false);
		view.setFieldEnabledById("maintenanceTaskName", false);
		
		view.setFieldEnabledById("nndelavcManager", timesheetsRight);
		view.setFieldEnabledById("sifra", timesheetsRight);
		view.setFieldEnabledById("nndelavcType", timesheetsRight);
	}
	
	/**
	 * Date fields depend on the timeline type. Work order and service fields show only for work
	 * order or asset sources, and the checklist field only for maintenance checklist sources. This
	 * runs again after each source type change.
	 */
	private void setFieldsVisibility() {
		view.setFieldVisibleById("timelineDateFilter", workerTaskFilterData.getTimelineType().isTimesheet());
		view.setFieldVisibleById("dateFromFilter", workerTaskFilterData.getTimelineType().isWorker());
		view.setFieldVisibleById("dateToFilter", workerTaskFilterData.getTimelineType().isWorker());
		
		view.setFieldVisibleById("workOrderNumber", workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset()); 
		view.setWorkOrderSearchButtonVisible(workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset());
		
		view.setFieldVisibleById("maintenanceTaskName", workerTaskFilterData.getSourceType().isMaintenanceChecklist());
		view.setMaintenanceTaskSearchButtonVisible(workerTaskFilterData.getSourceType().isMaintenanceChecklist());
		
		view.setFieldVisibleById("idStoritve", workerTaskFilterData.getSourceType().isWorkOrderBoatyardOrAsset());
		
		view.setListViewButtonVisible(true);
	}
	
	/**
	 * Dispatches on the changed property id. After any handled or unhandled change, the input is
	 * checked, and a valid filter triggers a refresh and closes the form.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "timelineDateFilter")) {
			doActionOnTimelineDateFilterFieldValueChange();
		} else if(event.getPropertyID().equals("dateFromFilter")) {
			doActionOnDateFromFilterFieldValueChange();
		} else if(event.getPropertyID().equals("dateToFilter")) {
			odActionOnDateToFilterFieldValueChange();
		} else if(event.getPropertyID().equals("timeUnit")) {
			doActionOnTimeUnitFieldValueChange();
		} else if(event.getPropertyID().equals("idTipservis")) {
			doActionOnIdTipservisFieldValueChange();
		} else if(event.getPropertyID().equals("sifra")) {
			doActionOnSifraFieldValueChange();
		} else if(event.getPropertyID().equals("sourceTypeCode")) {
			doActionOnSourceTypeCodeFieldValueChange();
		} else if(event.getPropertyID().equals("showPlannedTasks")) {
			doActionOnShowPlannedTasksFieldValueChange();
		} else if(event.getPropertyID().equals("showActualTasks")) {
			doActionOnShowActualTasksFieldValueChange();
		}
		checkFilterInputAndRefreshView();
	}
	
	/**
	 * Recomputes the date range from the timeline date using the current mode. A cleared timeline
	 * date leaves the range unchanged, and validation then warns.
	 */
	public void doActionOnTimelineDateFilterFieldValueChange() {
		if(Objects.nonNull(workerTaskFilterData.getTimelineDateFilter())) {
			workerTaskFilterData.setDateFromFilter(getDateFromFilterValueFromTimelineDateValue());
			workerTaskFilterData.setDateToFilter(getDateToFilterValueFromDateFromFilterValueAndTimelineMode());
		}
	}
	
	/**
	 * A cleared date from is reset to the current date. A date from later than date to pulls date
	 * to forward to match it. For units shorter than a day, date to is always set equal to date
	 * from, so the range stays a single day.
	 */
	public void doActionOnDateFromFilterFieldValueChange() {
		if(workerTaskFilterData.getDateFromFilter() == null) {
			view.setDateFieldConvertedValueById("dateFromFilter", getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate());
		} else {
			if(!DateUtils.isLocalDateBeforeOrEqualToAnotherLocalDate(workerTaskFilterData.getDateFromFilter(), workerTaskFilterData.getDateToFilter())) {
				view.setDateFieldConvertedValueById("dateToFilter", workerTaskFilterData.getDateFromFilter());
			}
		}
		Delavci.TimeUnit timeUnit = Delavci.TimeUnit.fromCode(workerTaskFilterData.getTimeUnit());
		if(timeUnit.isLessThanDay()) {
			view.setDateFieldConvertedValueById("dateToFilter", workerTaskFilterData.getDateFromFilter());
		}
	}
	
	/**
	 * Mirror of the date from handler: a cleared date to becomes the current date, a date to
	 * earlier than date from pulls date from back, and units shorter than a day force a single-day
	 * range.
	 */
	private void odActionOnDateToFilterFieldValueChange() {
		if(workerTaskFilterData.getDateToFilter() == null) {
			view.setDateFieldConvertedValueById("dateToFilter", getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate());
		} else {
			if(!DateUtils.isLocalDateAfterOrEqualToAnotherLocalDate(workerTaskFilterData.getDateToFilter(), workerTaskFilterData.getDateFromFilter())) {
				view.setDateFieldConvertedValueById("dateFromFilter", workerTaskFilterData.getDateToFilter());
			}
		}
		Delavci.TimeUnit timeUnit = Delavci.TimeUnit.fromCode(workerTaskFilterData.getTimeUnit());
		if(timeUnit.isLessThanDay()) {
			view.setDateFieldConvertedValueById("dateFromFilter", workerTaskFilterData.getDateToFilter());
		}
	}
	
	/**
	 * The workers calendar recomputes date to and re-applies the enabled rule tied to the day
	 * unit. Other timeline types post ShowWorkerTaskTimelineViewEvent on the global bus instead.
	 */
	private void doActionOnTimeUnitFieldValueChange() {
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			setDateToFilterFromTimeUnit();
			setFieldsEnabledOrDisabled();
		} else {
			getGlobalEventBus().post(new WorkerEvents.ShowWorkerTaskTimelineViewEvent());
		}
	}
	
	private void doActionOnIdTipservisFieldValueChange() {
		refreshServices();
	}
	
	/**
	 * A blank worker leaves the manager as it is. Otherwise, the worker with the same trimmed code
	 * is looked up in the list loaded at init, and its manager is selected. Nothing changes when
	 * no match is found.
	 */
	private void doActionOnSifraFieldValueChange() {
		if(StringUtils.isBlank(workerTaskFilterData.getSifra())) {
			return;
		}
		
		Nndelavc selectedWorker = workers.stream()
				.filter(w -> StringUtils.areTrimmedStrEql(w.getSifra(), workerTaskFilterData.getSifra()))
				.findFirst()
				.orElse(null);
		
		if(Objects.nonNull(selectedWorker)) {
			view.selectComboBoxFieldValueById("nndelavcManager", selectedWorker.getManager());
		}
	}
	
	/**
	 * A new source type makes the work order, checklist and service choices meaningless, so they
	 * are cleared. Work types are reloaded because their filter depends on the internal flag. The
	 * selected work type is cleared if it is no longer offered. The choice is then saved as the
	 * user's default.
	 */
	private void doActionOnSourceTypeCodeFieldValueChange() {
		clearWorkOrderFilter();
		clearMaintenanceTaskFilter();
		clearServiceFilterAndUpdateServices();
		
		List<Tipservis> workTypes = getWorkTypes();
		view.updateWorkTypesSelection(workTypes);
		if(workTypes.stream().map(w -> w.getSifra())
				.noneMatch(sifra -> StringUtils.areTrimmedStrEql(sifra, workerTaskFilterData.getIdTipservis()))) {
			view.selectComboBoxFieldValueById("idTipservis", null);
		}
		
		setFieldsVisibility();
		
		updateSourceTypeOnUser();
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
	 * Reloads services for the current filter, pushes them to the view and sets captions again,
	 * since captions are applied per service entry.
	 */
	public void refreshServices() {
		services = getServices();
		view.updateServicesSelection(services);
		setServicesSelectionCaptions();
	}
	
	/**
	 * Writes the source type to the user record and persists it, so
	 * setDefaultFilterValuesBeforeViewInit picks it up next time.
	 */
	private void updateSourceTypeOnUser() {
		getProxy().getNuser().setTimesheetWorkSource(workerTaskFilterData.getSourceTypeCode());
		getEjbProxy().getUsers().updateNuser(getMarinaProxy(), getProxy().getNuser());
	}
	
	/**
	 * Unchecking planned tasks forces actual tasks on, so at least one kind of task stays shown.
	 * Both flags are then saved on the user.
	 */
	private void doActionOnShowPlannedTasksFieldValueChange() {
		if(!Utils.getPrimitiveFromBoolean(workerTaskFilterData.getShowPlannedTasks())) {
			view.setCheckboxConvertedFieldValueById("showActualTasks", true);
		}
		updatePlannedAndActualTasksOnUser();
	}
	
	/**
	 * Stores both checkbox values as strings on the user and persists the user, so
	 * setDefaultFilterValuesAfterViewInit restores them.
	 */
	private void updatePlannedAndActualTasksOnUser() {
		getProxy().getNuser().setTimesheetPlannedHours(StringUtils.getStringFromBoolean(workerTaskFilterData.getShowPlannedTasks()));
		getProxy().getNuser().setTimesheetActualHours(StringUtils.getStringFromBoolean(workerTaskFilterData.getShowActualTasks()));
		getEjbProxy().getUsers().updateNuser(getMarinaProxy(), getProxy().getNuser());
	}
	
	/**
	 * Counterpart of the planned handler: unchecking actual tasks forces planned tasks back on.
	 */
	private void doActionOnShowActualTasksFieldValueChange() {
		if(!Utils.getPrimitiveFromBoolean(workerTaskFilterData.getShowActualTasks())) {
			view.setCheckboxConvertedFieldValueById("showPlannedTasks", true);
		}
		updatePlannedAndActualTasksOnUser();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent event) {
		workOrderSearchPresenter = view.showWorkOrderSearchWithoutTabsView(getWorkOrderFilterData());
	}
	
	/**
	 * The search lists open work orders of the work order type, in boatyard mode for boatyard
	 * sources and in asset mode for every other source.
	 */
	private VMDeNa getWorkOrderFilterData() {
		VMDeNa workOrderFilterData = new VMDeNa();
		workOrderFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		workOrderFilterData.setStatus(NnstatdnType.OPEN.getCode());
		workOrderFilterData.setWorkOrderMode(workerTaskFilterData.getSourceType().isWorkOrderBoatyard()
				? MDeNa.WorkOrderModeType.WORK_ORDER : MDeNa.WorkOrderModeType.ASSET);
		return workOrderFilterData;
	}
	
	@Subscribe
	public void handleEvent(MaintenanceEvents.ShowMaintenanceTaskSearchViewEvent event) {
		maintenanceTaskSearchPresenter = view.showMaintenanceTaskSearchView(getMaintenanceTaskFilterData());
	}
	
	/**
	 * The search lists checklist tasks from the start of date from up to the start of the day one
	 * week later.
	 */
	private VMaintenanceTask getMaintenanceTaskFilterData() {
		VMaintenanceTask maintenanceTaskFilterData = new VMaintenanceTask();
		maintenanceTaskFilterData.setDateFromFilter(workerTaskFilterData.getDateFromFilter().atStartOfDay());
		maintenanceTaskFilterData.setDateToFilter(workerTaskFilterData.getDateFromFilter().plusWeeks(1).atStartOfDay());
		maintenanceTaskFilterData.setMainTypeCode(MaintenanceType.MainType.CHECKLIST.getCode());
		return maintenanceTaskFilterData;
	}
	
	/**
	 * A click with no selected row is ignored. isAssignableFrom is true when the target class is
	 * the given view class or one of its supertypes.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.isNull(event.getSelectedBean())) {
			return;
		}
		if(event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			doActionOnWorkOrderSelection((VMDeNa) event.getSelectedBean());
		} else if(event.getTargetClass().isAssignableFrom(VMaintenanceTask.class)) {
			doActionOnMaintenanceTaskSelection((VMaintenanceTask) event.getSelectedBean());
		}
	}
	
	/**
	 * Closes the search dialog and stores the chosen work order. It then clears and reloads the
	 * services, because that list is built from the work order, and finally refreshes the
	 * timeline.
	 */
	private void doActionOnWorkOrderSelection(VMDeNa workOrder) {
		workOrderSearchPresenter.getWorkOrderSearchWithoutTabsView().closeView();
		workerTaskFilterData.setIdDn(workOrder.getIdDn());
		setWorkOrderNumberFromWorkOrder(workOrder);
		clearServiceFilterAndUpdateServices();
		checkFilterInputAndRefreshView();
	}
	
	/**
	 * After reloading, the services list holds at most the task's linked service. That service is
	 * selected automatically, or the selection is cleared when there is none.
	 */
	private void doActionOnMaintenanceTaskSelection(VMaintenanceTask maintenanceTask) {
		maintenanceTaskSearchPresenter.getView().closeView();
		workerTaskFilterData.setMaintenanceTaskId(maintenanceTask.getIdMaintenanceTask());
		setMaintenanceTaskNameFromMaintenanceTask(maintenanceTask);
		refreshServices();
		view.selectComboBoxFieldValueById("idStoritve", 
				Utils.isNotNullOrEmpty(services) ? services.get(0).getIdStoritve() : null);
		checkFilterInputAndRefreshView();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		checkFilterInputAndRefreshView();
	}
	
	/**
	 * An invalid filter leaves the form open with the warning raised by the validator. A valid one
	 * posts the refresh on the presenter bus and closes the form.
	 */
	private void checkFilterInputAndRefreshView() {
		if(isWorkerTaskTimelineFilterInputValid()) {
			getPresenterEventBus().post(new WorkerEvents.RefreshWorkerTaskTimelineViewEvent());
			view.closeView();
		}
	}
	
	/**
	 * Any timeline type other than worker is validated with the timesheet rules.
	 */
	public boolean isWorkerTaskTimelineFilterInputValid() {
		if(workerTaskFilterData.getTimelineType().isWorker()) {
			return isWorkerTaskTimelineFilterInputValidForWorkersType();
		}
		return isWorkerTaskTimelineFilterInputValidForTimesheetType();
	}
	
	/**
	 * Date from is checked before date to, so only the first missing value is reported.
	 */
	private boolean isWorkerTaskTimelineFilterInputValidForWorkersType() {
		if(Objects.isNull(workerTaskFilterData.getDateFromFilter())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_FROM")));
			return false;
		} else if(Objects.isNull(workerTaskFilterData.getDateToFilter())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_TO")));
			return false;
		}
		return true;
	}
	
	private boolean isWorkerTaskTimelineFilterInputValidForTimesheetType() {
		if(Objects.isNull(workerTaskFilterData.getTimelineDateFilter())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_NS")));
			return false;
		}
		return true;
	}
	
	/**
	 * The work type is always cleared. Manager, worker and worker type are cleared only when
	 * enabled, so users without the TIMESHEETS right keep their preset values. Dates are not
	 * cleared.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.selectComboBoxFieldValueById("idTipservis", null);
		if(view.isFieldEnabledByid("nndelavcManager")) {
			view.selectComboBoxFieldValueById("nndelavcManager", null);
		}
		if(view.isFieldEnabledByid("sifra")) {
			view.selectComboBoxFieldValueById("sifra", null);
		}
		if(view.isFieldEnabledByid("nndelavcType")) {
			view.selectComboBoxFieldValueById("nndelavcType", null);
		}
		clearWorkOrderFilter();
		clearMaintenanceTaskFilter();
		clearServiceFilterAndUpdateServices();
		
		checkFilterInputAndRefreshView();
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskManagerViewEvent event) {
		// Hands the manager view a new VDelavci built from the current filter rather than the
		// filter object this form keeps editing.
		VDelavci workerTaskFilterData = new VDelavci(this.workerTaskFilterData);
		view.showWorkerTaskManagerView(workerTaskFilterData);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskTimelineLegendViewEvent event) {
		view.showWorkerTaskTimelineLegendView();
	}
	
	public WorkerTaskTimelineFilterFormView getView() {
		return view;
	}
}

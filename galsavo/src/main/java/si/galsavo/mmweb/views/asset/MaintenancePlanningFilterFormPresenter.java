/*
 * Prepares and maintains the maintenance planning filter held in a shared VMaintenanceTask bean.
 * Construction loads the choice lists, fills in missing defaults, initializes the form, derives
 * the main type code and sets which fields are enabled and visible. After construction, a type
 * change updates the main type code, clears the name filter that does not apply to the new type
 * and posts ShowMaintenancePlanningViewEvent. Any other field change or a search click posts
 * RefreshViewEvent, but only when the timeline date is set. getDataSourceMap must run before the
 * defaults, because it loads the maintenance types they rely on.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.js.timeline.TimelineMode;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;

public class MaintenancePlanningFilterFormPresenter extends BasePresenter {

	private MaintenancePlanningFilterFormView view;
	private VMaintenanceTask maintenanceTaskFilterData;
	private List<MaintenanceType> maintenanceTypes;
	/**
	 * Set only after init returns, so field change events that arrive during construction are
	 * ignored.
	 */
	private boolean viewInitialized;

	public MaintenancePlanningFilterFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, 
			MaintenancePlanningFilterFormView view, VMaintenanceTask maintenanceTaskFilterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.maintenanceTaskFilterData = maintenanceTaskFilterData;
		init();
		viewInitialized = true;
	}

	private void init() {
		// Must come first, because it also fills maintenanceTypes, which setDefaultFilterValues
		// and setMainTypeCode read.
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();		
		setDefaultFilterValues();
		view.init(maintenanceTaskFilterData, dataSourceMap);
		setCalculatedValues();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", 
				new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		maintenanceTypes = getMaintenanceTypes();
		dataSourceMap.put("idType", 
				new ListDataSource<>(maintenanceTypes, MaintenanceType.class));
		dataSourceMap.put("idStatus", 
				new ListDataSource<>(getMaintenanceStatuses(), MaintenanceStatus.class));
		dataSourceMap.put("manager", 
				new ListDataSource<>(getUsers(), Nuser.class));
		dataSourceMap.put("workerCode", 
				new ListDataSource<>(getWorkers(), Nndelavc.class));
		return dataSourceMap;
	}

	private List<MaintenanceType> getMaintenanceTypes() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MaintenanceType.class,
				"active", YesNoKey.YES.engVal(), "description");
	}

	private List<MaintenanceStatus> getMaintenanceStatuses() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MaintenanceStatus.class,
				"active", YesNoKey.YES.engVal(), "description");
	}

	private List<Nuser> getUsers() {
		return getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class,
				"akt", YesNoKey.YES.engVal(), "user", true);
	}

	private List<Nndelavc> getWorkers() {
		// Loads the active workers, narrowed to the current location when the locations module is
		// on.
		return getEjbProxy().getWorker().getNndelavcFilterResultList(getMarinaProxy(), -1, -1, getWorkersFilterData(), null);
	}

	private Nndelavc getWorkersFilterData() {
		Nndelavc filterData = new Nndelavc();
		filterData.setAct(YesNoKey.YES.engVal());
		// When the module is on, the worker list is limited to the current location, and workers
		// with no location are still allowed in.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			filterData.setNnlocationId(getProxy().getLocationId());
			filterData.setLocationCanBeEmpty(true);
		}
		return filterData;
	}

	private void setDefaultFilterValues() {
		// The default date is taken from the database rather than from the local clock.
		LocalDate currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		// The location default applies only when the locations module is on and the caller left
		// the location empty.
		if(Objects.isNull(maintenanceTaskFilterData.getNnlocationId()) &&
				getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			maintenanceTaskFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// Prefers the first type whose type code equals the asset main type code, and otherwise
		// the first loaded type; an empty type list makes get(0) throw.
		if(Objects.isNull(maintenanceTaskFilterData.getIdType())) {
			MaintenanceType mainMaintenanceType = maintenanceTypes.stream()
					.filter(mt -> StringUtils.areTrimmedStrEql(mt.getType(), MaintenanceType.MainType.ASSET.getCode()))
					.findFirst()
					.orElse(null);
			maintenanceTaskFilterData.setIdType(Objects.nonNull(mainMaintenanceType) ? 
					mainMaintenanceType.getIdMaintenanceType() : maintenanceTypes.get(0).getIdMaintenanceType());
		}
		if(StringUtils.isBlank(maintenanceTaskFilterData.getTimelineMode())) {
			maintenanceTaskFilterData.setTimelineMode(TimelineMode.WEEK.getCode());
		}
		if(Objects.isNull(maintenanceTaskFilterData.getTimelineDateFilter())) {
			maintenanceTaskFilterData.setTimelineDateFilter(currentDate);
		}
		// Derived from the mode and timeline date, which are defaulted just above, so this step
		// must stay after them.
		if(Objects.isNull(maintenanceTaskFilterData.getDateFromFilter())) {
			maintenanceTaskFilterData.setDateFromFilter(getDateFromFilterValueFromTimelineDateValue());
		}
		if(Objects.isNull(maintenanceTaskFilterData.getIdStatusExcludeList())) {
			// By default tasks with the deleted status are excluded, but only when the caller
			// supplied no exclusion list.
			maintenanceTaskFilterData.setIdStatusExcludeList(Arrays.asList(MaintenanceStatus.Status.DELETED.getCode()));
		}
	}

	/**
	 * Needs a non-null timeline date. DAY gives that day at midnight. WEEK moves to the Monday of
	 * the same Monday-to-Sunday week, so a Sunday goes back six days. MONTH takes the 1st and then
	 * its week's Monday, which can fall in the previous month: if the 1st is a Thursday, the
	 * result is three days earlier. Modes not handled by the switch fall back to the start of the
	 * day.
	 */
	public LocalDateTime getDateFromFilterValueFromTimelineDateValue() {
		TimelineMode timelineMode = TimelineMode.fromCode(maintenanceTaskFilterData.getTimelineMode());
		switch(timelineMode) {
		case DAY:
			return maintenanceTaskFilterData.getTimelineDateFilter().atStartOfDay();
		case WEEK:
			return maintenanceTaskFilterData.getTimelineDateFilter().with(DayOfWeek.MONDAY).atStartOfDay();
		case MONTH:
			return maintenanceTaskFilterData.getTimelineDateFilter().withDayOfMonth(1).with(DayOfWeek.MONDAY).atStartOfDay();
		}
		return maintenanceTaskFilterData.getTimelineDateFilter().atStartOfDay();
	}

	private void setCalculatedValues() {
		setMainTypeCode();
	}

	private void setMainTypeCode() {
		MaintenanceType maintenanceType = getMaintenanceType();
		// Becomes null when the selected type id matches none of the loaded types.
		maintenanceTaskFilterData.setMainTypeCode(Objects.nonNull(maintenanceType) ? maintenanceType.getType() : null);
	}

	private MaintenanceType getMaintenanceType() {
		return maintenanceTypes.stream()
				.filter(mt -> NumberUtils.isEqualTo(mt.getIdMaintenanceType(), maintenanceTaskFilterData.getIdType()))
				.findFirst()
				.orElse(null);
	}

	private void setFieldsEnabledOrDisabled() {
		// The location field is always disabled, so it keeps the default location, while the
		// timeline date stays editable.
		view.setNnlocationIdFieldEnabled(false);
		view.setTimelineDateFilterFieldEnabled(true);
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// In both init and the type change handler, this check runs after setMainTypeCode.
		view.setAssetNameFieldVisible(isAssetFilter());
		view.setChecklistNameFieldVisible(isChecklistFilter());
		view.setWorkerCodeFieldVisible(true);
	}

	private boolean isAssetFilter() {
		return maintenanceTaskFilterData.getMainType().isAsset();
	}

	private boolean isChecklistFilter() {
		return maintenanceTaskFilterData.getMainType().isChecklist();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// A type change returns early and does not post a refresh; it posts the planning view
		// event instead.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idType")) {
			doActionOnIdTypeFieldValueChange();
			return;
		}
		// A timeline date change first recomputes the from date and then, like every other field,
		// falls through to validation and refresh.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "timelineDateFilter")) {
			doActionOnTimelineDateFilterFieldValueChange();
		}
		checkFilterInputAndRefreshView();
	}

	private void doActionOnIdTypeFieldValueChange() {
		setMainTypeCode();
		// Clears the name filter that does not belong to the newly chosen main type, so a leftover
		// value does not filter the new view.
		if(isAssetFilter()) {
			maintenanceTaskFilterData.setChecklistName(null);
		} else if(isChecklistFilter()) {
			maintenanceTaskFilterData.setAssetName(null);
		}
		getPresenterEventBus().post(new MaintenanceEvents.ShowMaintenancePlanningViewEvent());
	}

	private void doActionOnTimelineDateFilterFieldValueChange() {
		// A cleared date is skipped here; isFilterInputValid then warns and no refresh is posted.
		if(Objects.nonNull(maintenanceTaskFilterData.getTimelineDateFilter())) {
			maintenanceTaskFilterData.setDateFromFilter(getDateFromFilterValueFromTimelineDateValue());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		checkFilterInputAndRefreshView();
	}

	private void checkFilterInputAndRefreshView() {
		if(isFilterInputValid()) {
			getPresenterEventBus().post(new RefreshViewEvent());
		}
	}

	public boolean isFilterInputValid() {
		// Only the timeline date is checked, and the warning names it with the DATE_FROM
		// translation.
		if(maintenanceTaskFilterData.getTimelineDateFilter() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_FROM")));
			return false;
		}
		return true;
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clear resets the status, manager, asset name and checklist name fields, while type,
		// location, timeline mode, timeline date and worker keep their values.
		view.setIdStatusFieldValue(null);
		view.setManagerFieldValue(null);
		view.setAssetNameFieldValue(null);
		view.setChecklistNameFieldValue(null);
	}

	public VMaintenanceTask getMaintenanceTaskFilterData() {
		return maintenanceTaskFilterData;
	}

	public MaintenancePlanningFilterFormView getView() {
		return view;
	}

}

/*
 * Drives the window for editing planned budget quantities for one location, budget group and year.
 * The constructor builds the combo-box data sources, fills any missing filter values with
 * defaults, and hands both to the view. It then loads the table, and only after that sets
 * viewInitialized, so field-change events fired during setup are ignored. Changing a filter field
 * reloads the rows from the backend. Editing a quantity sets anyTableValueChanged, which locks the
 * filters and enables Confirm. Confirm saves the shown list, clears the flag and reloads.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BudgetGroup;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PlanBudget;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class PlanBudgetPresenter extends BasePresenter {

	private PlanBudgetView view;
	
	private PlanBudget planBudgetFilterData;
	
	/**
	 * Becomes true on the first quantity edit and stays true until Confirm saves. While it is true
	 * the filter fields are disabled, so the filter cannot change under unsaved table edits.
	 */
	private boolean anyTableValueChanged = false;
	/**
	 * Stays false while the constructor runs init, so the field-change handler does nothing during
	 * setup.
	 */
	private boolean viewInitialized;

	/**
	 * Filled by getDataSourceMap and read by setDefaultValues, which is why the data sources must
	 * be built first.
	 */
	private List<BudgetGroup> budgetGroups;
	private List<NameValueData> years;
	/**
	 * The rows currently shown in the table. This same list is what Confirm sends to the backend.
	 */
	private List<PlanBudget> planBudgets;
	
	public PlanBudgetPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			PlanBudgetView planBudgetView, PlanBudget planBudgetFilterData) {
		super(eventBus, viewEventBus, proxy, planBudgetView);
		this.view = planBudgetView;
		this.planBudgetFilterData = planBudgetFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("QUANTITY_BUDGETS"));
		// Must run before setDefaultValues, because the default budget group is taken from the
		// budgetGroups list loaded here.
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultValues();
		view.init(planBudgetFilterData, dataSourceMap);
		doActionsAfterViewInitialization();
	}
	
	/**
	 * Map keys are the property IDs the view's field creator uses to pick each combo box's items.
	 * The year bounds are one year before and nine years after the database date. For example, a
	 * date in 2024 gives bounds of 2023 and 2033.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().
				getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		budgetGroups = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				BudgetGroup.class, "active", YesNoKey.YES.engVal(), "description");
		dataSourceMap.put("idBudgetGroup", new ListDataSource<BudgetGroup>(budgetGroups, BudgetGroup.class));
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		years = DateUtils.getYearsAsNameValueDataObjectsBetweenDates(currentDate.minusYears(1), currentDate.plusYears(9));
		dataSourceMap.put("year", new ListDataSource<NameValueData>(years, NameValueData.class));
		return dataSourceMap;
	}

	private void setDefaultValues() {
		// A location is only defaulted when the locations module is on; otherwise it may stay
		// null.
		if(Objects.isNull(planBudgetFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			planBudgetFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(planBudgetFilterData.getIdBudgetGroup())) {
			// Uses the first active group in description order, or null when there are none.
			planBudgetFilterData.setIdBudgetGroup(budgetGroups.isEmpty() ? null : budgetGroups.get(0).getIdBudgetGroup());
		}
		if(Objects.isNull(planBudgetFilterData.getYear())) {
			planBudgetFilterData.setYear(getEjbProxy().getUtils().getCurrentDBLocalDate().getYear());
		}
	}

	private void doActionsAfterViewInitialization() {
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updatePlanBudgetTable();
	}

	/**
	 * The location field also needs the SWITCH_LOCATION right. Confirm is enabled exactly when
	 * there are unsaved edits, the reverse of the filter fields.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(!anyTableValueChanged && 
				getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setIdBudgetGroupFieldEnabled(!anyTableValueChanged);
		view.setYearFieldEnabled(!anyTableValueChanged);
		view.setConfirmButtonEnabled(anyTableValueChanged);
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void updatePlanBudgetTable() {
		planBudgets = getOrCreatePlanBudgetList();
		view.updatePlanBudgetTable(planBudgets);
	}

	private List<PlanBudget> getOrCreatePlanBudgetList() {
		// The backend returns the stored or newly built rows matching the current filter bean.
		return getEjbProxy().getPlanBudget().getOrCreatePlanBudgetsFromPlanBudgetFilterData(getMarinaProxy(), planBudgetFilterData);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized){
			return;
		}
		
		// Property IDs are compared after trimming and upper-casing. A filter change reloads the
		// table, and a quantity edit only marks the table as changed.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "nnlocationId")){
			doActionOnNnlocationFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "idBudgetGroup")){
			doActionOnIdBudgetGroupFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "year")){
			doActionOnYearFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "quantity")){
			doActionOnQuantityFieldValueChange();
		}
	}

	private void doActionOnNnlocationFieldValueChange() {
		updatePlanBudgetTable();
	}

	private void doActionOnIdBudgetGroupFieldValueChange() {
		updatePlanBudgetTable();
	}

	private void doActionOnYearFieldValueChange() {
		updatePlanBudgetTable();
	}

	private void doActionOnQuantityFieldValueChange() {
		anyTableValueChanged = true;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}

	/**
	 * Saves first, then clears the flag and re-enables the filters, then reloads so the table
	 * shows what the backend now holds.
	 */
	private void doActionOnConfirm() {
		insertOrUpdatePlanBudgets();
		anyTableValueChanged = false;
		setFieldsEnabledOrDisabled();
		updatePlanBudgetTable();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	private void insertOrUpdatePlanBudgets() {
		// Rows flagged isManualId have their id set to null before the save. This changes the
		// shown list in place, and the list is replaced by the reload that follows.
		planBudgets.stream().filter(p -> p.isManualId()).forEach(p -> p.setIdPlanBudget(null));
		getEjbProxy().getPlanBudget().insertOrUpdatePlanBudgets(getMarinaProxy(), planBudgets);
	}
}

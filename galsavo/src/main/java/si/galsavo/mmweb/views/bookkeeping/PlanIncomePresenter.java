/*
 * Drives the window for editing planned income per location, Temgru entry and year. The
 * constructor builds the combo-box data sources, fills any missing filter values with defaults,
 * and passes both to the view. It then loads the table, and only afterwards sets viewInitialized,
 * so setup-time field events are skipped. A filter change reloads the rows from the backend. An
 * income edit sets anyTableValueChanged, which disables the filters and enables Confirm. Confirm
 * saves the shown list, clears the flag and reloads.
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
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PlanIncome;
import si.galsavo.mm.entities.Temgru;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class PlanIncomePresenter extends BasePresenter {

	private PlanIncomeView view;
	
	private PlanIncome planIncomeFilterData;
	
	/**
	 * True from the first income edit until Confirm saves. While it is true the filter fields stay
	 * disabled, so the filter cannot change under unsaved table edits.
	 */
	private boolean anyTableValueChanged = false;
	/**
	 * False during the constructor's init, which makes the field-change handler return early
	 * during setup.
	 */
	private boolean viewInitialized;

	/**
	 * Loaded by getDataSourceMap and read by setDefaultValues for the default Temgru code, so the
	 * data sources must be built first.
	 */
	private List<Temgru> temgruList;
	private List<NameValueData> years;
	/**
	 * The rows currently in the table. This same list is sent to the backend on Confirm.
	 */
	private List<PlanIncome> planIncomes;
	
	public PlanIncomePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			PlanIncomeView planIncomeView, PlanIncome planIncomeFilterData) {
		super(eventBus, viewEventBus, proxy, planIncomeView);
		this.view = planIncomeView;
		this.planIncomeFilterData = planIncomeFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("BUDGET_NP"));
		// Has to come before setDefaultValues, which reads temgruList loaded here.
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultValues();
		view.init(planIncomeFilterData, dataSourceMap);
		doActionsAfterViewInitialization();
	}
	
	/**
	 * Keys match the property IDs used by the view's field creator. Years range from one before to
	 * nine after the database date, so a date in 2024 gives bounds of 2023 and 2033.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().
				getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		temgruList = getProxy().getEjbProxy().getSifranti().getAllEntries(Temgru.class, "opis", true);
		dataSourceMap.put("temgru", new ListDataSource<Temgru>(temgruList, Temgru.class));
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		years = DateUtils.getYearsAsNameValueDataObjectsBetweenDates(currentDate.minusYears(1), currentDate.plusYears(9));
		dataSourceMap.put("year", new ListDataSource<NameValueData>(years, NameValueData.class));
		return dataSourceMap;
	}

	private void setDefaultValues() {
		// The location is only defaulted when the locations module is on.
		if(Objects.isNull(planIncomeFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			planIncomeFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// temgru is a string code, so blank is checked rather than null. The default is the first
		// entry's sifra, or null when the list is empty.
		if(StringUtils.isBlank(planIncomeFilterData.getTemgru())) {
			planIncomeFilterData.setTemgru(temgruList.isEmpty() ? null : temgruList.get(0).getSifra());
		}
		if(Objects.isNull(planIncomeFilterData.getYear())) {
			planIncomeFilterData.setYear(getEjbProxy().getUtils().getCurrentDBLocalDate().getYear());
		}
	}

	private void doActionsAfterViewInitialization() {
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updatePlanIncomeTable();
	}

	/**
	 * Enabling the location field also requires the SWITCH_LOCATION right. Confirm is enabled only
	 * while there are unsaved edits.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(!anyTableValueChanged && 
				getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setTemgruFieldEnabled(!anyTableValueChanged);
		view.setYearFieldEnabled(!anyTableValueChanged);
		view.setConfirmButtonEnabled(anyTableValueChanged);
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void updatePlanIncomeTable() {
		planIncomes = getOrCreatePlanIncomeList();
		view.updatePlanIncomeTable(planIncomes);
	}

	private List<PlanIncome> getOrCreatePlanIncomeList() {
		// The backend returns the stored or newly built rows for the current filter bean.
		return getEjbProxy().getPlanIncome().getOrCreatePlanIncomesFromPlanIncomeFilterData(getMarinaProxy(), planIncomeFilterData);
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
		
		// IDs are compared trimmed and upper-cased. Filter changes reload the rows, and an income
		// edit only marks the table as changed.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "nnlocationId")){
			doActionOnNnlocationFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "temgru")){
			doActionOnTemgruFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "year")){
			doActionOnYearFieldValueChange();
		}else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "income")){
			doActionOnIncomeFieldValueChange();
		}
	}

	private void doActionOnNnlocationFieldValueChange() {
		updatePlanIncomeTable();
	}

	private void doActionOnTemgruFieldValueChange() {
		updatePlanIncomeTable();
	}

	private void doActionOnYearFieldValueChange() {
		updatePlanIncomeTable();
	}

	private void doActionOnIncomeFieldValueChange() {
		anyTableValueChanged = true;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}

	/**
	 * The save comes first, then the flag is reset and the filters are re-enabled, then the reload
	 * shows what the backend now holds.
	 */
	private void doActionOnConfirm() {
		insertOrUpdatePlanIncomes();
		anyTableValueChanged = false;
		setFieldsEnabledOrDisabled();
		updatePlanIncomeTable();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	private void insertOrUpdatePlanIncomes() {
		// Ids of rows flagged isManualId are nulled in place before the save. The shown list is
		// replaced by the reload right after.
		planIncomes.stream().filter(PlanIncome::isManualId).forEach(p -> p.setIdPlanIncome(null));
		getEjbProxy().getPlanIncome().insertOrUpdatePlanIncomes(getMarinaProxy(), planIncomes);
	}
}

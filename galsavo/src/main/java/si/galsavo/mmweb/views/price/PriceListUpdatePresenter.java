/*
 * Drives the dialog for creating or editing a price-list plan. It loads the last uncompleted plan
 * from the backend, or a new empty one, fills defaults and hands the plan and its dropdown sources
 * to the view. It also keeps a table of service codes filtered by the plan's location. Header and
 * select-all events toggle the rows' selected flags. Confirm copies the selected codes into the
 * plan and asks a question, and a YES answer to that question saves the plan through the backend.
 * Every handler runs on the presenter event bus and shares the plan and the current service-code
 * list.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.enums.RateType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class PriceListUpdatePresenter extends BasePresenter {

	private PriceListUpdateView view;
	
	/**
	 * Passed to the view's form in init, and this same instance is sent to the backend on save.
	 */
	private PriceListPlan priceListPlan;
	/**
	 * Rows currently shown in the table; replaced whenever the location changes, and read at
	 * confirm time to collect the selected codes.
	 */
	private List<MNnstomar> serviceCodeList;
	/**
	 * True when the loaded plan has no id; it gates the default values and clears the id before
	 * saving.
	 */
	private boolean insertOperation;
	private boolean viewInitialized = false; //potrebno, ker se lahko gredo eventi setValue (vrednosti fieldov, ki nastavijo) pred irocom init metode, predem pa se morajo nalozit vanje sifranti
	
	private static final String ACTION_CONFIRM_SENDER_ID = "ACTION_CONFIRM_SENDER_ID";
	
	public PriceListUpdatePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PriceListUpdateView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initPricePlan();
		// Must be computed after initPricePlan and before init, since setDefaultValues reads it.
		this.insertOperation = Objects.isNull(priceListPlan.getIdPriceListPlan());
		viewInitialized = false;
		// Value-change events fired while init runs are dropped by the change handler, which is
		// harmless because init loads the table itself at its end.
		init();
		viewInitialized = true;
	}
	
	private void initPricePlan() {
		// Resumes the last uncompleted plan when the backend has one; otherwise a fresh plan with
		// a null id makes the dialog an insert.
		priceListPlan = getEjbProxy().getPriceListPlan().getLastUncompletedPriceListPlan();
		if(Objects.isNull(priceListPlan)) {
			priceListPlan = new PriceListPlan();
		}		
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CREATE_PLAN_PRICES"));
		setDefaultValues();
		view.init(priceListPlan, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
		addAndUpdateServiceCodeSelectionTable();
	}
	
	private void setDefaultValues() {
		// Editing an existing plan leaves its stored values untouched.
		if(!insertOperation) {
			return;
		}
		// Location is preset to the user's current location only when the plan has none and the
		// locations module setting is on.
		if(Objects.isNull(priceListPlan.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			priceListPlan.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(priceListPlan.getRate())) {
			priceListPlan.setRate(RateType.INCREASE.getCode());
		}
		if(StringUtils.isBlank(priceListPlan.getUpdatePlanPrices())) {
			priceListPlan.setUpdatePlanPrices(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keys are plan property ids; the view's field creator uses them to fill the location, rate
	 * and rounding dropdowns.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("rate", new ListDataSource<>(RateType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("rounding", new ListDataSource<>(RoundType.getAvailableTypes(), NameValueData.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Must run after view.init, because the view adds the table into a layout that its initLayout
	 * creates.
	 */
	private void addAndUpdateServiceCodeSelectionTable() {
		view.addServiceCodeSelectionTable();
		updateServiceCodeSelectionTable();
	}
	
	private void updateServiceCodeSelectionTable() {
		// Filters on the plan's location, active flag YES and codes marked for selection on price
		// update; the result replaces serviceCodeList, so ticks made on the previous rows are not
		// read at confirm.
		serviceCodeList = getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, getMNnstomarFilterDataFromMNncenmar(), null);
		view.updateServiceCodeSelectionTable(serviceCodeList);
	}
	
	private MNnstomar getMNnstomarFilterDataFromMNncenmar() {
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setNnlocationId(priceListPlan.getNnlocationId());
		mNnstomarFilterData.setAkt(YesNoKey.YES.engVal());
		mNnstomarFilterData.setSelectionOnPriceUpdate(true);
		return mNnstomarFilterData;
	}
	
	
	private void setRequiredFields() {
		view.setRateFieldInputRequired();
		view.setPercentageFieldInputRequired();
	}

	private void setFieldsVisibility() {
		// Location field visibility follows the locations module setting.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	
	/* obseg evenotv */
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only the "selected" column opens the column options view, typed as a check box column.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "selected")) {
			view.showTableColumnOptionsView((String) event.getPropertyId(), FieldType.CHECK_BOX);
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectColumn(event.getId(), true);
		view.refreshServiceCodeSelectionTable();
	}
	
	/**
	 * Only the "selected" column id changes rows; any other id leaves every row as it was, though
	 * both callers still refresh the table.
	 */
	private void selectOrDeselectColumn(String columnId, boolean select) {
		for(MNnstomar serviceCode : serviceCodeList) {
			if(StringUtils.areTrimmedStrEql(columnId, "selected")) {
				serviceCode.setSelected(select);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectColumn(event.getId(), false);
		view.refreshServiceCodeSelectionTable();
	}
	
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// A new location reloads the service-code table for the plan's location.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdValueChange();
		}
	}
	
	private void doActionOnNnlocationIdValueChange() {
		updateServiceCodeSelectionTable();
	}
	
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Selected codes are written into the plan before the question is shown; answering NO
		// leaves them there, and the next confirm overwrites them.
		setSelectedServiceCodes();
		view.showQuestion(ACTION_CONFIRM_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	private void setSelectedServiceCodes() {
		// Example: rows A selected, B not selected and C selected give [A, C]; an empty table
		// gives an empty list.
		List<String> selectedServicesCodeList = serviceCodeList.stream().filter(sc -> Utils.getPrimitiveFromBoolean(sc.getSelected()))
				.map(MNnstomar::getSifra).collect(Collectors.toList());
		priceListPlan.setServiceCodeList(selectedServicesCodeList);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Matching the sender id means only the answer to this presenter's own question triggers a
		// save.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), ACTION_CONFIRM_SENDER_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnActionConfirmation();
			}
		}
	}
	
	private void doActionOnActionConfirmation() {
		try {
			if(insertOperation) {
				// For a plan that had no id when the dialog opened, the id is reset to null before
				// every save so the backend receives it as a new plan.
				priceListPlan.setIdPriceListPlan(null);
			}
			// On CheckException the dialog stays open with the message shown as a warning, so the
			// user can correct the form and confirm again.
			getEjbProxy().getPriceListPlan().checkAndInsertOrUpdatePriceListPlan(getProxy().getMarinaProxy(), priceListPlan);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}	
	/* konec obsega evenotv */
}

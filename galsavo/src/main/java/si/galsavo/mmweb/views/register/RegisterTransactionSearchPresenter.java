/*
 * Sets up the register transaction filter window and its result table. It fills missing filter
 * values from the proxy and settings, builds the form with its choice lists, and locks or hides
 * fields. It then creates the table presenter and runs the first search. The same VMoney filter
 * object is shared by the form and the table presenter. Later, a search click reloads from page
 * one and a change of vrstaBl re-runs the search; subclasses reach the table through
 * getRegisterTransactionTablePresenter.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class RegisterTransactionSearchPresenter extends BasePresenter {
	
	private RegisterTransactionSearchView view;
	
	private RegisterTransactionTablePresenter registerTransactionTablePresenter;
	
	private VMoney moneyFilterData;
	/**
	 * Stays false during init, so field value events fired while the form is built do not call
	 * search on a table presenter that does not exist yet.
	 */
	private boolean viewInitialized;
	
	public RegisterTransactionSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RegisterTransactionSearchView view, VMoney moneyFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.moneyFilterData = moneyFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		// Defaults are set before view.init binds the form, so the fields show them. The table is
		// added last, so its first search uses the completed filter.
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(moneyFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addRegisterTransactionTableAndPerformSearch();
	}
	
	public String getViewCaption() {
		return getProxy().getTranslation("REGISTER_TRANSACTION_NP");
	}
	
	private void setDefaultFilterValues() {
		// Only values still null or blank are filled, so a filter passed in by the caller keeps
		// its own location, register, vrstaBl and ExchangeEmptyIzmena flag.
		if (Objects.isNull(moneyFilterData.getExchangeNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			moneyFilterData.setExchangeNnlocationId(getProxy().getLocationId());
		}
		if (Objects.isNull(moneyFilterData.getExchangeNBlagajne())) {
			moneyFilterData.setExchangeNBlagajne(getProxy().getCashRegisterNumber());
		}
		if (StringUtils.isBlank(moneyFilterData.getVrstaBl())) {
			moneyFilterData.setVrstaBl(Money.CashRegisterType.DOMESTIC.getCode());
		}
		if (Objects.isNull(moneyFilterData.getExchangeEmptyIzmena())) {
			moneyFilterData.setExchangeEmptyIzmena(true);
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the VMoney property IDs the field creator builds, so these two fields take
		// their choices from here.
		dataSourceMap.put("exchangeNnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("vrstaBl", new ListDataSource<NameValueData>(Money.CashRegisterType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setExchangeNnlocationIdFieldEnabled(false);
		// The register field stays editable only when the proxy has no register number; otherwise
		// it keeps the defaulted value. The location field is always locked.
		view.setExchangeNBlagajneFieldEnabled(Objects.isNull(getProxy().getCashRegisterNumber()));
	}
	
	private void setFieldsVisibility() {
		view.setExchangeNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addRegisterTransactionTableAndPerformSearch() {
		registerTransactionTablePresenter = view.addRegisterTransactionTable(getProxy(), moneyFilterData);
		registerTransactionTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only vrstaBl changes trigger a refresh; other fields wait for the search button.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "vrstaBl")) {
			doActionOnVrstaBlFieldValueChange();
		} 
	}
	
	private void doActionOnVrstaBlFieldValueChange() {
		refreshResultsForWeb();
	}
	
	private void refreshResultsForWeb() {
		if (getProxy().isPcVersion()) {
			// Searches from the current page, and only when isPcVersion is true.
			registerTransactionTablePresenter.search();
		}
	}

	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		registerTransactionTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();		
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();		
	}
	
	public RegisterTransactionTablePresenter getRegisterTransactionTablePresenter() {
		return registerTransactionTablePresenter;
	}
	
	public VMoney getMoneyFilterData() {
		return moneyFilterData;
	}
}

/*
 * Runs a service income search screen around one filter bean that is shared with the view form and
 * the result table. The constructor order is fixed: set the caption, fill in default filter
 * values, build the form, create the table through the view and run the first search. On each
 * search the onlyIncome flag is first turned into berthYield, and then the table goes back to page
 * one. Subclasses reach the shared bean and the table presenter through the two getters.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MStoritveIncome;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceIncomeSearchPresenter extends BasePresenter {

	private ServiceIncomeSearchView view;
	private ServiceIncomeTablePresenter serviceIncomeTablePresenter;
	/**
	 * The same instance is filled with defaults, bound to the view form and handed to the table,
	 * so edits in the form reach the search.
	 */
	private VStoritveIncome serviceIncomeFilterData;
	
	public ServiceIncomeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceIncomeSearchView view, VStoritveIncome serviceIncomeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceIncomeFilterData = serviceIncomeFilterData;
		init();
	}

	private void init() {
		setViewCaption();
		// Defaults are filled before view.init, so the form shows them and the first search uses
		// them.
		setDefaultFilterValues();
		view.init(serviceIncomeFilterData, getDataSourceMap());
		// The view creates the table; getServiceIncomeTablePresenter returns null until this line
		// has run.
		serviceIncomeTablePresenter = view.addStoritveIncomeTable(getProxy(), serviceIncomeFilterData);
		serviceIncomeTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setViewCaption() {
		// Uses the first entry of the berth id list when it is non-empty, otherwise the single
		// berth id.
		Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class,
				Utils.isNotNullOrEmpty(serviceIncomeFilterData.getIdPrivezList()) ? serviceIncomeFilterData.getIdPrivezList().get(0) : serviceIncomeFilterData.getIdPrivez());
		// When no berth is found, the caption ends in " - " with nothing after it.
		String berthName = Objects.nonNull(berth) ? berth.getNPriveza() : null;
		view.setViewCaption(getProxy().getTranslation("INCOME_NS") + " - " + StringUtils.emptyIfNull(berthName));
	}

	private void setDefaultFilterValues() {
		// Only unset values are replaced; a value the caller already set, such as
		// invoiceDataFilled false, is kept.
		if(Objects.isNull(serviceIncomeFilterData.getInvoiceDataFilled())) {
			serviceIncomeFilterData.setInvoiceDataFilled(true);
		}
		if(Objects.isNull(serviceIncomeFilterData.getBerthYield())) {
			serviceIncomeFilterData.setBerthYield(true);
		}
		if(StringUtils.isBlank(serviceIncomeFilterData.getIncomeType())) {
			serviceIncomeFilterData.setIncomeType(BerthIncomeType.BOAT_INCOME.getCode());
		}
	}
	
	/**
	 * Option lists for the form's incomeType and serviceType fields, labelled in the current
	 * locale.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("incomeType", new ListDataSource<NameValueData>(BerthIncomeType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("serviceType", new ListDataSource<NameValueData>(MStoritveIncome.ServiceType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Runs before the search so the table query uses the new berthYield.
		setCalculatedFilterValues();
		serviceIncomeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	private void setCalculatedFilterValues() {
		// berthYield becomes the negation of onlyIncome as parsed by getBoolFromEngStr. This
		// overrides the default set in init; for example, an onlyIncome that parses as true gives
		// berthYield false.
		serviceIncomeFilterData.setBerthYield(!StringUtils.getBoolFromEngStr(serviceIncomeFilterData.getOnlyIncome()));
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears the form only; no new search runs and the defaults are not filled in again.
		view.clearAllFormFields();
	}

	public ServiceIncomeTablePresenter getServiceIncomeTablePresenter() {
		return serviceIncomeTablePresenter;
	}

	public VStoritveIncome getServiceIncomeFilterData() {
		return serviceIncomeFilterData;
	}

}

/*
 * Drives the insurance search window: it holds the VInsurance filter bean that the form binds to,
 * fills the type combo, and owns the table presenter that runs the queries. The constructor sets
 * the caption, defaults the filter to active records, initialises the view, then adds the table
 * and searches at once. Search and clear buttons arrive as @Subscribe events.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class InsuranceSearchPresenter extends BasePresenter {
	
	private InsuranceSearchView view;
	/**
	 * Shared with the view and the table presenter, so values entered in the form act as the
	 * search criteria without being copied.
	 */
	private VInsurance insuranceFilterData;
	private InsuranceTablePresenter insuranceTablePresenter;
	
	public InsuranceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			InsuranceSearchView view, VInsurance insuranceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insuranceFilterData = insuranceFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("INSURANCE_NP"));
		setDefaultFilterValues();
		view.init(insuranceFilterData, getDataSourceMap());
		// The table is added only after the view is initialised, so the first search already uses
		// the default filter values.
		addInsuranceTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank active filter becomes YesNoKey.YES, so the first search lists active insurances
		// only; a value passed in by the caller is kept.
		if (StringUtils.isBlank(insuranceFilterData.getActive())) {
			insuranceFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		dataSourceMap.put("idType", new ListDataSource<InsuranceType>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(InsuranceType.class, 
						"active", YesNoKey.YES.engVal(), "description"), InsuranceType.class));
		return dataSourceMap;
	}
	
	private void addInsuranceTableAndPerformSearch() {
		insuranceTablePresenter = view.addInsuranceTable(getProxy(), insuranceFilterData);
		insuranceTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent searchClickedEvent) {
		// Goes back to the first page so that new criteria do not leave the user on a page past
		// the new results.
		insuranceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent buttonClearClickedEvent) {
		// Only type, policy number and company are cleared; the active filter keeps its value.
		view.clearFieldValueById("idType");
		view.clearFieldValueById("policyNumber");
		view.clearFieldValueById("company");
	}
	
	/**
	 * Null until the constructor has added the table.
	 */
	public InsuranceTablePresenter getInsuranceTablePresenter() {
		return insuranceTablePresenter;
	}
	
	public InsuranceSearchView getInsuranceSearchView() {
		return view;
	}
	
	public VInsurance getInsuranceFilterData() {
		return insuranceFilterData;
	}
}

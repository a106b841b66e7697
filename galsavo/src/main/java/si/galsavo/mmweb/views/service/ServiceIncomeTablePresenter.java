/*
 * Supplies a lazily loaded table of service income rows. The constructor configures the view once,
 * with columns, row count, property set and cell styling. After that it answers count and page
 * queries by forwarding the same stored filter, along with the marina proxy, to the service-income
 * backend.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceIncomeTablePresenter extends LazyPresenter<VStoritveIncome> {

	/**
	 * The reference given to the constructor is kept, not copied, and is passed to every count and
	 * list query.
	 */
	private VStoritveIncome storitveIncomeFilterData;

	public ServiceIncomeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceIncomeTableView view, VStoritveIncome storitveIncomeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VStoritveIncome.class);
		this.storitveIncomeFilterData = storitveIncomeFilterData;
		// Passes the entity class, the property name idStoritveIncome, the row count from Config
		// and the property set id "default".
		view.initView(VStoritveIncome.class, "idStoritveIncome", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getServiceIncome().getStoritveIncomeFilterResultsCount(getMarinaProxy(), storitveIncomeFilterData);
	}

	@Override
	public List<VStoritveIncome> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceIncome().getStoritveIncomeFilterResultList(getMarinaProxy(), startIndex, count, 
				storitveIncomeFilterData, userPropSortStates);
	}

	public List<VStoritveIncome> getAllResultList() {
		// Unlike getResultList, it passes -1 for both start index and count and null instead of
		// sort states.
		return getEjbProxy().getServiceIncome().getStoritveIncomeFilterResultList(getMarinaProxy(), -1, -1, storitveIncomeFilterData, null);
	}

}

/*
 * Supplies paged Nnfirma rows to a lazy table. The constructor configures the view, then the count
 * and the page queries both go to the company service with the same filter object, so totals and
 * pages describe the same result set.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CompanyTablePresenter extends LazyPresenter<Nnfirma> {

	private Nnfirma nnfirmaFilterData;
	
	public CompanyTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, CompanyTableView view, Nnfirma nnfirmaFilterData) {
		super(globalEventBus, presenterEventBus, proxyData, view, Nnfirma.class);
		this.nnfirmaFilterData = nnfirmaFilterData;
		// Configures the view for Nnfirma with property "id", the Config default row count and
		// property set id "default".
		view.initView(Nnfirma.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getCompany().getNnfirmaFilterResultsCount(getMarinaProxy(), nnfirmaFilterData);
	}
	
	@Override
	public List<Nnfirma> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCompany().getNnfirmaFilterResultList(getMarinaProxy(), startIndex, count, nnfirmaFilterData, userPropSortStates);
	}
}

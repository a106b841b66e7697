/*
 * Feeds a lazily paged table of VInsurance rows from the insurance service. The constructor sets
 * up the view with "idInsurance" as the row id, the configured default row count and the "default"
 * property set, and then installs a cell style generator. The paging base class calls
 * getNumberOfResults and getResultList, and both pass the same stored filter object to the
 * service.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InsuranceTablePresenter extends LazyPresenter<VInsurance> {
	
	private VInsurance insuranceFilterData;
	
	public InsuranceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			InsuranceTableView view, VInsurance insuranceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VInsurance.class);
		this.insuranceFilterData = insuranceFilterData;
		// This runs inside the constructor, so the table is set up before any search asks for
		// data.
		view.initView(VInsurance.class, "idInsurance", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getInsurance().getInsuranceFilterResultsCount(getMarinaProxy(), insuranceFilterData);
	}

	@Override
	public List<VInsurance> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page, and the sort map is passed on unchanged in its
		// insertion order.
		return getEjbProxy().getInsurance().getInsuranceFilterResultList(getMarinaProxy(), startIndex, count, insuranceFilterData, userPropSortStates);
	}

}

/*
 * Feeds a lazily loaded table of service-code rows. The base presenter asks for a total count and
 * then for pages, and both queries here use the filter data captured at construction. The view
 * gets a fixed row count and the "default" property set, and the cell style generator is added
 * only after initView.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceCodeTablePresenter extends LazyPresenter<VMNnstomar>{

	private VMNnstomar serviceCodeFilterData;

	public ServiceCodeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceCodeTableView view,
			VMNnstomar serviceCodeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VMNnstomar.class);
		this.serviceCodeFilterData = serviceCodeFilterData;
		
		view.initView(VMNnstomar.class, "sifra", getNumberOrRows(),  getTablePropertySetId());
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
		// Count and page queries must share serviceCodeFilterData, or paging would step past or
		// short of the real results.
		return getEjbProxy().getServiceCode().getServiceCodeFilterResultsCount(getMarinaProxy(), serviceCodeFilterData);
	}

	@Override
	public List<VMNnstomar> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceCode().getServiceCodeFilterResultList(getMarinaProxy(), startIndex, count, serviceCodeFilterData, userPropSortStates);
	}
}

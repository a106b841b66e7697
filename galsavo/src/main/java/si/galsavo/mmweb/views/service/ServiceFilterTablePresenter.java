/*
 * Feeds the lazy result table with Nnstofilter rows. The constructor sets up the view, keyed on
 * id, with the configured default row count and the "default" property set, and installs the cell
 * style generator. The count and page overrides both pass the same shared filter bean to the
 * service code, so the total and each page come from the same filter state.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceFilterTablePresenter extends LazyPresenter<Nnstofilter> {
	
	private Nnstofilter serviceFilterFilterData;
	
	public ServiceFilterTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, ServiceFilterTableView view, 
			Nnstofilter serviceFilterFilterData) {
		super(eventBus, viewEventBus, proxy, view, Nnstofilter.class);
		this.serviceFilterFilterData = serviceFilterFilterData;
		// The view is set up during construction, so it is ready before the search presenter asks
		// for the first search.
		view.initView(Nnstofilter.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		// Queried with the filter bean as it stands at call time, so a change to the bean takes
		// effect on the next count.
		return getEjbProxy().getServiceCode().getServiceFilterFilterResultsCount(getMarinaProxy(), serviceFilterFilterData);
	}

	@Override
	public List<Nnstofilter> getResultList(int firstRow, int numberOfRows, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceCode().getServiceFilterFilterResultList(getMarinaProxy(), firstRow, numberOfRows, 
				serviceFilterFilterData, userPropSortStates);
	}
	
}

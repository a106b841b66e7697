/*
 * Serves pages of service group templates to a lazy table. It asks the service template backend
 * for a count and for a window of rows. Both queries use the filter object given at construction,
 * so every later count or page request reads that object's current values.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceGroupTemplateTablePresenter extends LazyPresenter<VServiceGroupTemplate> {
	
	private VServiceGroupTemplate serviceGroupTemplateFilterData;

	public ServiceGroupTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ServiceGroupTemplateTableView view, VServiceGroupTemplate serviceGroupTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VServiceGroupTemplate.class);
		this.serviceGroupTemplateFilterData = serviceGroupTemplateFilterData;

		// The table is set up with "id" as the row id property, the default row count and the
		// "default" property set.
		view.initView(VServiceGroupTemplate.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// Count and list take the same filter, so the page totals match the rows returned.
		return getEjbProxy().getServiceTemplate().getServiceGroupTemplateFilterResultsCount(getMarinaProxy(), 
				serviceGroupTemplateFilterData);
	}

	@Override
	public List<VServiceGroupTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count set the slice of rows to fetch; userPropSortStates keeps its
		// insertion order, which a multi-column sort can rely on.
		return getEjbProxy().getServiceTemplate().getServiceGroupTemplateFilterResultList(getMarinaProxy(), 
				startIndex, count, serviceGroupTemplateFilterData, userPropSortStates);
	}

}

/*
 * Feeds a lazily paged table of VServiceTemplate rows from the service template EJB. The same
 * filter bean is used for the result count and for each page query. The filter is held by
 * reference, so changes made to it elsewhere apply to the next query.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceTemplateTablePresenter extends LazyPresenter<VServiceTemplate>{
	
	private VServiceTemplate serviceTemplateFilterData;

	@SuppressWarnings("unchecked")
	public ServiceTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ServiceTemplateTableView view, 
			VServiceTemplate serviceTemplateFilterData, int numRows) {
		super(globalEventBus, presenterEventBus, proxy, view, VServiceTemplate.class);
		this.serviceTemplateFilterData = serviceTemplateFilterData;
		// The view is set up in the constructor with "id" as the row id property, the requested
		// page size and the "default" property set.
		view.initView(VServiceTemplate.class, "id", numRows, getTablePropertySetId());
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getServiceTemplate().getServiceTemplateFilterResultsCount(getMarinaProxy(), serviceTemplateFilterData);
	}
	
	@Override
	public List<VServiceTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceTemplate().getServiceTemplateFilterResultList(getMarinaProxy(), startIndex, count,
				serviceTemplateFilterData, userPropSortStates);
	}

}

/*
 * A lazy, paged table of ServiceTemplateBuild rows filtered by a filter entity shared with the
 * search form. The constructor configures the view with the entity class, the "id" property, the
 * configured default row count and the property set "default". Count and page queries go to the
 * service-template backend with the filter's current state.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceTemplateBuildTablePresenter extends LazyPresenter<ServiceTemplateBuild> {
	
	private ServiceTemplateBuild serviceTemplateBuildFilterData;

	public ServiceTemplateBuildTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceTemplateBuildTableView view, ServiceTemplateBuild serviceTemplateBuildFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, ServiceTemplateBuild.class);
		this.serviceTemplateBuildFilterData = serviceTemplateBuildFilterData;
		// Runs after super, so the view is configured by the presenter that will feed it.
		view.initView(ServiceTemplateBuild.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getServiceTemplate().getServiceTemplateBuildFilterResultsCount(getMarinaProxy(), serviceTemplateBuildFilterData);
	}

	@Override
	public List<ServiceTemplateBuild> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count pick one page. For example, startIndex 20 with count 10 asks for
		// the 10 results after the first 20. Sort states are keyed by property in their insertion
		// order.
		return getEjbProxy().getServiceTemplate().getServiceTemplateBuildFilterResultList(getMarinaProxy(), startIndex, count, serviceTemplateBuildFilterData, userPropSortStates);
	}
	
}

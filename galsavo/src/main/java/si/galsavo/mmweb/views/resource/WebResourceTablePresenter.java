/*
 * Serves a lazily loaded web resource table, answering row-count and page requests through the EJB
 * web resource service. Every query uses the filter bean given at construction. The presenter
 * sorts by "id" until the user picks a sort order.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WebResourceTablePresenter extends LazyPresenter<VWebResource> {
	
	private VWebResource webResourceFilterData;
	
	private LinkedHashMap<String, Boolean> propSortStates;
	
	private WebResourceTableView view;
	
	public WebResourceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WebResourceTableView view, VWebResource webResourceFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VWebResource.class);
		this.webResourceFilterData = webResourceFilterData;
		this.view = view;
		
		// LinkedHashMap keeps insertion order, so with several sort keys their priority follows
		// the order they were added.
		propSortStates = new LinkedHashMap<String, Boolean>();
		propSortStates.put("id", true);
		this.view.initView(VWebResource.class, "idWebResource", numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getWebResource()
				.getWebResourceFilterResultsCount(getMarinaProxy(), webResourceFilterData);
	}

	@Override
	public List<VWebResource> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map means no column was chosen, so the default "id" sort is sent
		// instead.
		return getProxy().getEjbProxy().getWebResource()
				.getWebResourceFilterResultList(getMarinaProxy(), startIndex, count, webResourceFilterData, 
						userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}

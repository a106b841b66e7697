/*
 * Feeds a lazy table with ScRTProp rows, one page at a time. Both the total count and each page
 * come from the STC resource service, filtered by the resource type id given at construction.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RTPropsTablePresenter extends LazyPresenter<ScRTProp>{
	
	/**
	 * The default sort is by name, added by the instance initializer before the constructor body
	 * runs.
	 */
	private LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>(); {
		propSortStates.put("name", true);}
	private Long resTypeId;
	private RTPropsTableView view;

	public RTPropsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RTPropsTableView view,
			Long resTypeId) {
		super(globalEventBus, presenterEventBus, proxy, view, ScRTProp.class);
		this.resTypeId = resTypeId;
		this.view = view;
		this.view.initView(ScRTProp.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCResource().getResPropsResultsCount(resTypeId);
	}

	@Override
	public List<ScRTProp> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// When the user has sorted no column, the user sort map is empty and the name default
		// applies. Any sort the user chooses replaces the default completely; the two are not
		// merged.
		return getProxy().getEjbProxy().getSTCResource().getResPropsResultList(startIndex, count, resTypeId,
											userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}

/*
 * Lazy table presenter for VNnstate rows filtered by one shared VNnstate. The constructor
 * configures the view with idState as row id, the configured default row count and the default
 * property set, then adds the cell style generator. getNumberOfResults and getResultList both
 * delegate to the country service with that same filter, the latter passing the start index, page
 * size and ordered sort map through.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class StateTablePresenter extends LazyPresenter<VNnstate> {

	private VNnstate nnstateFilterData;

	public StateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, StateTableView view,
			VNnstate nnstateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNnstate.class);
		this.nnstateFilterData = nnstateFilterData;
		view.initView(VNnstate.class, "idState", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getCountry().getNnstateFilterResultsCount(getMarinaProxy(), nnstateFilterData);
	}

	@Override
	public List<VNnstate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCountry().getNnstateFilterResultList(getMarinaProxy(), startIndex, count, nnstateFilterData, userPropSortStates);
	}
}

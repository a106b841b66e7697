/*
 * Lazy paged table presenter for material groups. It answers row counts and page requests from the
 * warehouse material group service, and both use the same filter object given at construction. The
 * constructor sets up the view with idGrupa as the id property, the default row count and the
 * "default" property set.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseMaterialGroupTablePresenter extends LazyPresenter<SGrupe> {

	private SGrupe sGrupeFilterData;
	
	public WarehouseMaterialGroupTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,ProxyData proxy,						
			WarehouseMaterialGroupTableView view, SGrupe sGrupeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, SGrupe.class);
		this.sGrupeFilterData = sGrupeFilterData;
		view.initView(SGrupe.class, "idGrupa", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseMaterialGroup().getSGrupeFilterResultsCount(getMarinaProxy(), sGrupeFilterData);
	}

	@Override
	public List<SGrupe> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getWarehouseMaterialGroup().getSGrupeFilterResultList(getMarinaProxy(), startIndex, count, sGrupeFilterData, userPropSortStates);
	}
	
}

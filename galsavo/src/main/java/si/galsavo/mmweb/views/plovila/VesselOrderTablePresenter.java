/*
 * Supplies the lazily paged order table. The count and each page come from the vessel order
 * service with the same filter object, so the total and the rows agree. The constructor sets up
 * the view with idPlovilaOrder as the row id property, the default row count and the "default"
 * property set.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselOrderTablePresenter extends LazyPresenter<VPlovilaOrder>{
	
	private VPlovilaOrder plovilaOrderFilterData;

	public VesselOrderTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselOrderTableView view, VPlovilaOrder plovilaOrderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPlovilaOrder.class);
		this.plovilaOrderFilterData = plovilaOrderFilterData;
		view.initView(VPlovilaOrder.class, "idPlovilaOrder", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows(){
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId(){
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVesselOrder().getPlovilaOrderResultsCount(getMarinaProxy(), plovilaOrderFilterData);
	}
	@Override
	public List<VPlovilaOrder> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and userPropSortStates gives the sort order per
		// property.
		return getEjbProxy().getVesselOrder().getPlovilaOrderFilterResultList(getMarinaProxy(), startIndex, count, plovilaOrderFilterData, userPropSortStates);
	}

}

/*
 * Supplies a lazily loaded table of final vessel departures. The constructor sets up the view with
 * "id" as the key, the configured default row count and the "default" property set, then adds cell
 * styling. Counting and paging both ask the vessel final-departure service, passing the marina and
 * the filter given at construction.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FinalDepartureTablePresenter extends LazyPresenter<VFinalDeparture> {

	/**
	 * The same filter goes to both the count and the list query, so the total and every page
	 * describe one selection; it is set once and never replaced here.
	 */
	private VFinalDeparture finalDepartureFilterData;
	
	public FinalDepartureTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FinalDepartureTableView view, 
			VFinalDeparture finalDepartureFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VFinalDeparture.class);
		this.finalDepartureFilterData = finalDepartureFilterData;
		
		view.initView(VFinalDeparture.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getVesselFinalDeparture().getFinalDepartureFilterResultsCount(getMarinaProxy(), finalDepartureFilterData);
	}
	
	@Override
	public List<VFinalDeparture> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getVesselFinalDeparture()
				.getFinalDepartureFilterResultList(getMarinaProxy(), startIndex, count, finalDepartureFilterData, userPropSortStates);
	}

}

/*
 * Supplies a lazily loaded vessel table: the base presenter asks for a total count and then for
 * pages of rows. Both queries use the same marina and the filter given at construction, so counts
 * and pages agree. The view is configured inside the constructor with the page size and a
 * column-set id.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselTablePresenter extends LazyPresenter<VPlovila> {
	
	/**
	 * Fixed for the presenter's lifetime; changing the filter requires a new presenter.
	 */
	private VPlovila plovilaFilterData;
	
	public VesselTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselTableView view, VPlovila plovilaFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VPlovila.class);
		this.plovilaFilterData = plovilaFilterData;
		// Must run after super, since the column-set id and lazy setup need the base presenter
		// ready.
		view.initView(VPlovila.class, "id", numOfRecordToShow, getTablePropertySetId());
	}
	
	private String getTablePropertySetId() {
		// Always the same column set, whatever the filter.
		return "default";
	}
	
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getPlovila().getPlovilaFilterResultsCount(getMarinaProxy(), plovilaFilterData);
	}

	@Override
	public List<VPlovila> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The user's column sort order is passed through unchanged. Example: startIndex 40, count
		// 20 asks for the third page of 20 rows.
		return getProxy().getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), startIndex, count, plovilaFilterData, 
				userPropSortStates);
	}
}

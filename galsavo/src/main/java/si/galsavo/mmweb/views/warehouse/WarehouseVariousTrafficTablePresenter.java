/*
 * A lazy-loading table presenter for VSRdPromet rows. One filter object, fixed at construction,
 * feeds both the row count and each page query of the warehouse-traffic service, so the count and
 * the pages agree. The constructor also initialises the view with "idRdPromet" as the id property
 * and the "default" property set.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseVariousTrafficTablePresenter  extends LazyPresenter<VSRdPromet>{

	/**
	 * Never reassigned, so changing the filter needs a new presenter.
	 */
	private VSRdPromet prometFilterData;

	public WarehouseVariousTrafficTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseVariousTrafficTableView view, VSRdPromet prometFilterData, int numRows) {
		super(globalEventBus, presenterEventBus, proxy, view, VSRdPromet.class);
		this.prometFilterData = prometFilterData;
		// Runs after `super`, which has already stored the view.
		view.initView(VSRdPromet.class, "idRdPromet", numRows, getTablePropertySetId());
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count query uses the same filter as `getResultList`, so the number of rows matches
		// what paging can return.
		return getEjbProxy().getWarehouseTraffic().getSRdPrometFilterResultsCount(getMarinaProxy(), prometFilterData);
	}
	
	@Override
	public List<VSRdPromet> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Fetches `count` rows from `startIndex` in the order given by the user's sort states for
		// each property, for example 50 rows starting at 100.
		return getEjbProxy().getWarehouseTraffic().getSRdPrometFilterResultList(getMarinaProxy(), startIndex, count, prometFilterData, userPropSortStates);
	}

}

/*
 * Pages warehouse location rows for the results table. Counts and fetches go to the warehouse
 * service with the shared filter bean, so changes to that bean take effect on the next search. The
 * table is keyed by "idLokacija" and uses the default row count and the "default" property set.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseTablePresenter extends LazyPresenter<VSLokacije> {

	private VSLokacije lokacijeFilterData;

	public WarehouseTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseTableView view,
			VSLokacije lokacijeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSLokacije.class);
		this.lokacijeFilterData = lokacijeFilterData;
		// Runs in the constructor, so the table is set up before the search presenter triggers the
		// first search.
		view.initView(VSLokacije.class, "idLokacija", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouse().getSLokacijeFilterResultsCount(getMarinaProxy(), lokacijeFilterData);
	}

	@Override
	public List<VSLokacije> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The user's sort states are passed through unchanged, even when the map is empty.
		return getEjbProxy().getWarehouse().getSLokacijeFilterResultList(getMarinaProxy(), startIndex, count, lokacijeFilterData,
				userPropSortStates);
	}

}

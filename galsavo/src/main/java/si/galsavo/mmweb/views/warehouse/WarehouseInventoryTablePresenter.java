/*
 * Supplies rows to the inventory table by forwarding the shared VSInventura filter to the
 * warehouse inventory service, once for the total count and once for each page of results. The
 * constructor configures its view immediately, so the table is set up as soon as this presenter
 * exists.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseInventoryTablePresenter extends LazyPresenter<VSInventura> {
	
	private VSInventura inventuraFilterData;

	public WarehouseInventoryTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseInventoryTableView view, VSInventura inventuraFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSInventura.class);
		this.inventuraFilterData = inventuraFilterData;
		// Passes the entity class, the idInventura property name, the configured default row count
		// and the property set id "default".
		view.initView(VSInventura.class, "idInventura", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseInventory().getSInventuraFilterResultsCount(getMarinaProxy(), inventuraFilterData);
	}

	@Override
	public List<VSInventura> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count come from the lazy table's paging, and the sort states are passed
		// through unchanged.
		return getEjbProxy().getWarehouseInventory().getSInventuraFilterResultList(getMarinaProxy(), startIndex, count, inventuraFilterData, userPropSortStates);	
	}

}

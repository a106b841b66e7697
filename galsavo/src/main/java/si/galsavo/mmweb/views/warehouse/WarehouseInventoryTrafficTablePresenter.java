/*
 * Supplies a lazily loaded, paged table of inventory traffic rows. It asks the warehouse inventory
 * service for the total count and then for one page at a time. The filter object given at
 * construction is kept and passed unchanged to both queries, so the count and the pages always
 * describe the same result set.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseInventoryTrafficTablePresenter extends LazyPresenter<VSInvPromet> {

	private VSInvPromet invPrometFilterData;

	public WarehouseInventoryTrafficTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
										   WarehouseInventoryTrafficTableView view, VSInvPromet invPrometFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSInvPromet.class);
		this.invPrometFilterData = invPrometFilterData;
		// The table is keyed by the "idInvPromet" property and sized to the configured default row
		// count.
		view.initView(VSInvPromet.class, "idInvPromet", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseInventory().getSInvPrometFilterResultsCount(getMarinaProxy(), invPrometFilterData);
	}

	@Override
	public List<VSInvPromet> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getWarehouseInventory().getSInvPrometFilterResultList(getMarinaProxy(), startIndex, count,
				invPrometFilterData, userPropSortStates);
	}

}

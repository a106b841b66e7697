/*
 * Lazily paged table of berth maintenance records that queries the backend with the filter object
 * given at construction. The count and page methods pass the same filter, so the row total and the
 * pages agree. The object is held by reference, so later changes to it affect the next query.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthMaintenanceTablePresenter extends LazyPresenter<BerthMaintenance> {

	private BerthMaintenance berthMaintenanceFilterData;

	public BerthMaintenanceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthMaintenanceTableView view,
			BerthMaintenance berthMaintenanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, BerthMaintenance.class);
		this.berthMaintenanceFilterData = berthMaintenanceFilterData;
		// Sets up the table with "id" as the key property, the configured default page size and
		// the "default" property set, then adds the status-based cell styling.
		view.initView(BerthMaintenance.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getBerthMaintenance().getBerthMaintenanceFilterResultsCount(getMarinaProxy(), berthMaintenanceFilterData);
	}

	@Override
	public List<BerthMaintenance> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getBerthMaintenance().getBerthMaintenanceFilterResultList(getMarinaProxy(), startIndex, count, berthMaintenanceFilterData,
				userPropSortStates);
	}
}

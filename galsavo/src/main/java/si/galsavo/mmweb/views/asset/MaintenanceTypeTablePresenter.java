/*
 * Feeds a lazily paged table of maintenance types. The constructor configures the view with the id
 * property, the default row count and the "default" property set, then installs the cell style
 * generator. Count and page requests go to the maintenance service with the filter bean given at
 * construction. The bean is stored by reference, not copied, so each search uses its values as
 * they stand at that moment.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MaintenanceTypeTablePresenter extends LazyPresenter<MaintenanceType> {
	
	private MaintenanceType maintenanceTypeFilterData;
	
	public MaintenanceTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceTypeTableView maintenanceTypeFilterTableView, MaintenanceType maintenanceTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, maintenanceTypeFilterTableView, MaintenanceType.class);

		this.maintenanceTypeFilterData = maintenanceTypeFilterData;
		
		// "idMaintenanceType" is the property used as the row id.
		maintenanceTypeFilterTableView.initView(MaintenanceType.class, "idMaintenanceType", getNumberOrRows(),
				getTablePropertySetId());
		maintenanceTypeFilterTableView.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Uses the same filter as `getResultList`, so the total the pager shows matches the rows
		// it can fetch.
		return getEjbProxy().getMaintenance().getMaintenanceTypeFilterResultsCount(getMarinaProxy(), maintenanceTypeFilterData);
	}

	@Override
	public List<MaintenanceType> getResultList(int startIndex, int limit, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Paging and sort states come from the lazy table; only the filter is added here.
		return getEjbProxy().getMaintenance().getMaintenanceTypeFilterResultList(getMarinaProxy(), startIndex, limit, 
				maintenanceTypeFilterData, userPropSortStates);
	}
}

/*
 * Feeds a lazily loaded maintenance status table. The constructor configures the view with the id
 * property, the configured row count and the "default" property set, then installs the cell style
 * generator. The table then pulls its total count and each page of rows through the two overrides.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MaintenanceStatusTablePresenter extends LazyPresenter<MaintenanceStatus> {

	private MaintenanceStatus maintenanceStatusFilterData;
	
	public MaintenanceStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceStatusTableView view, MaintenanceStatus maintenanceStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, MaintenanceStatus.class);
		this.maintenanceStatusFilterData = maintenanceStatusFilterData;
		view.initView(MaintenanceStatus.class, "idMaintenanceStatus", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();	
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	/**
	 * Count and page queries use the same filter object, so the total agrees with the pages; it is
	 * read on each call, so changes to its fields alter later results.
	 */
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getMaintenance().getMaintenanceStatusFilterResultsCount(getMarinaProxy(),
				maintenanceStatusFilterData);
	}

	/**
	 * A page starting at index 20 with count 20 is the second page of 20 rows; userPropSortStates
	 * pairs property names with Boolean sort flags, kept in insertion order.
	 */
	@Override
	public List<MaintenanceStatus> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getMaintenance().getMaintenanceStatusFilterResultList(getMarinaProxy(),
				startIndex, count, maintenanceStatusFilterData, userPropSortStates);
	}

}

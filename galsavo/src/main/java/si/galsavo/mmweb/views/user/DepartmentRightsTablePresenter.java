/*
 * Feeds a lazily paged table of VDepartmentRights rows: the base LazyPresenter asks
 * getNumberOfResults for the total and getResultList for each page, and both query the rights
 * service with the filter bean passed in. The filter is kept as a reference, so changes the caller
 * makes to it apply to the next count or page fetch.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DepartmentRightsTablePresenter extends LazyPresenter<VDepartmentRights> {

	private VDepartmentRights departmentRightsFilterData;
	
	public DepartmentRightsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DepartmentRightsTableView view, VDepartmentRights departmentRightsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VDepartmentRights.class);
		this.departmentRightsFilterData = departmentRightsFilterData;
		// The table is keyed by "id", with the configured default row count and the "default"
		// property set.
		view.initView(VDepartmentRights.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getRights().getDepartmentRightsFilterResultsCount(getMarinaProxy(), departmentRightsFilterData);
	}

	@Override
	public List<VDepartmentRights> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The page window and sort states from the base class go straight through to the service.
		return getEjbProxy().getRights().getDepartmentRightsFilterResultList(
				getMarinaProxy(), startIndex, count, departmentRightsFilterData, userPropSortStates);
	}
}

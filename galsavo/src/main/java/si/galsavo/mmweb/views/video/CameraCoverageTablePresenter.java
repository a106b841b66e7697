/*
 * Feeds the lazy coverage table. The superclass asks getNumberOfResults for the total and
 * getResultList for each page. Both query the camera service with the same filter object, so the
 * count and pages reflect the same filter state. The view is set up with id as its key property,
 * the default row count from Config, and the property set id "default".
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CameraCoverageTablePresenter extends LazyPresenter<VCameraCoverage> {
	
	private VCameraCoverage cameraCoverageFilterData;
	
	public CameraCoverageTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CameraCoverageTableView view, VCameraCoverage cameraCoverageFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VCameraCoverage.class);
		// Keeps the same filter reference it was given, so filter changes made before a later
		// search are what the queries see.
		this.cameraCoverageFilterData = cameraCoverageFilterData;
		view.initView(VCameraCoverage.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}


	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getCamera().getCameraCoverageFilterResultsCount(getMarinaProxy(), cameraCoverageFilterData);
	}

	@Override
	public List<VCameraCoverage> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page. For example, page three with 20 rows per page
		// would pass 40 and 20. Sort states are passed through in the order the map holds them.
		return getEjbProxy().getCamera().getCameraCoverageFilterResultList(getMarinaProxy(), startIndex, count, cameraCoverageFilterData, userPropSortStates);
	}

}

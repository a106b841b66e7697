/*
 * Supplies a lazily paged camera table. The base LazyPresenter asks for the total count and for
 * single pages of results. Both requests go to the access-control service with the same filter
 * object that the search form edits.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class HikCameraTablePresenter extends LazyPresenter<HikCamera>{

	private  HikCamera filterData;
	private LinkedHashMap<String, Boolean> propSortStates;

	public HikCameraTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, HikCameraTableView view, HikCamera filterData) {
		super(globalEventBus, presenterEventBus, proxy, view, HikCamera.class);
		this.filterData = filterData;
		propSortStates = new LinkedHashMap<String, Boolean>();
		propSortStates.put("name", false);
		// Rows are keyed by the id property; the table uses the configured default row count and
		// the default property set.
		view.initView(HikCamera.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getHikVisionAccessControl().getCamerasFilterResultsCount(getMarinaProxy(), filterData);
	}

	@Override
	public List<HikCamera> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and the user's sort states are passed on
		// unchanged. For example, startIndex 20 with count 10 asks for the third page of ten.
		return getProxy().getEjbProxy().getHikVisionAccessControl().getCamerasFilterResults(getMarinaProxy(), filterData, userPropSortStates, startIndex, count);
	}
}

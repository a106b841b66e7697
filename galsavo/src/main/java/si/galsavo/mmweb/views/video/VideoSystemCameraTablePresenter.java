/*
 * Supplies a lazy, paged table of camera rows. The base class asks for a total count and for
 * slices by start index and count. Both requests go to the back-end video service with the same
 * filter object, so the count and the pages describe the same rows.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VideoSystemCameraTablePresenter extends LazyPresenter<VVideoSystemCamera> {
	
	private VVideoSystemCamera videoSystemCameraChoiceFilterData;
	
	public VideoSystemCameraTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VideoSystemCameraTableView view,
			VVideoSystemCamera videoSystemCameraChoiceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VVideoSystemCamera.class);
		this.videoSystemCameraChoiceFilterData = videoSystemCameraChoiceFilterData;
		
		// Rows are keyed by "id", with the configured default page size and the "default" property
		// set.
		view.initView(VVideoSystemCamera.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVideo()
				.getVideoSystemCameraFilterResultsCount(getMarinaProxy(), videoSystemCameraChoiceFilterData);
	}

	@Override
	public List<VVideoSystemCamera> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select a slice of the filtered rows, and userPropSortStates carries
		// the sort order to the service.
		return getEjbProxy().getVideo()
				.getVideoSystemCameraFilterResultList(getMarinaProxy(), 
						startIndex, count, videoSystemCameraChoiceFilterData, userPropSortStates);
	}

}

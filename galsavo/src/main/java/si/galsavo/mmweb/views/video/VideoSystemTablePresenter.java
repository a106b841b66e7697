/*
 * Feeds the lazy video-system table. It configures the view with the id property, the default row
 * count and the "default" property set. It then answers count and page queries by passing the
 * stored filter bean to the video service. Because it keeps a reference to that filter object,
 * each query uses whatever values the object holds at that moment.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VideoSystemTablePresenter extends LazyPresenter<NnvideoSystem> {

	private NnvideoSystem videoSystemFilterData;
	
	public VideoSystemTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, VideoSystemTableView view, NnvideoSystem videoSystemFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NnvideoSystem.class);
		this.videoSystemFilterData = videoSystemFilterData;
		view.initView(NnvideoSystem.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		// The count and the page list use the same filter, so the total matches the rows that can
		// be paged through.
		return getEjbProxy().getVideo().getVideoSystemFilterResultsCount(getMarinaProxy(), videoSystemFilterData);
	}

	@Override
	public List<NnvideoSystem> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The paging bounds and the sort-state map are passed to the service unchanged.
		return getEjbProxy().getVideo().getVideoSystemFilterResultList(getMarinaProxy(), startIndex, count, videoSystemFilterData, userPropSortStates);
	}
}

/*
 * Feeds the lazy camera table its row count and pages of rows by asking the HikVision access
 * control service, through the proxy, with the shared filter bean. The constructor sets up the
 * view with the entity class, the id property, the default row count and the default property set.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class NcardCameraTablePresenter extends LazyPresenter<VNcardCamera> {
	
	private VNcardCamera filterData;
	private LinkedHashMap<String, Boolean> propSortStates;

	public NcardCameraTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardCameraTableView view, VNcardCamera filterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNcardCamera.class);
		this.filterData = filterData;
		
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("cameraName", false);
		
		// idNcardCamera is the property the view is given as the row identifier.
		view.initView(VNcardCamera.class, "idNcardCamera", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Reads filterData at call time, so changes made to the shared bean show up in the next
		// count.
		return getProxy().getEjbProxy().getHikVisionAccessControl().getNcardCamerasFilterResultsCount(getMarinaProxy(), filterData);
	}

	@Override
	public List<VNcardCamera> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getHikVisionAccessControl().getNcardCamerasFilterResults(getMarinaProxy(), filterData, userPropSortStates, startIndex, count);
	}
}

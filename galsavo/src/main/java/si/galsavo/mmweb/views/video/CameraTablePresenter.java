/*
 * Lazy table presenter for cameras. It counts and pages results through the camera EJB using the
 * shared filter bean, so each query reflects the filter as it stands when the table loads. The
 * constructor initializes the view with Nncamera, "id", the configured default row count and the
 * "default" property set, then installs the camera cell styles.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CameraTablePresenter extends LazyPresenter<Nncamera> {

	private Nncamera cameraFilterData;

	public CameraTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CameraTableView view,
			Nncamera cameraFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nncamera.class);
		this.cameraFilterData = cameraFilterData;
		view.initView(Nncamera.class, "id", getNumberOrRows(), getTablePropertySetId());
		// Must follow initView, since it styles the table that initView has just set up.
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
		// Count and page queries use the same filter bean, so the total matches the paged rows
		// while the filter is unchanged.
		return getEjbProxy().getCamera().getCameraFilterResultsCount(getMarinaProxy(), cameraFilterData);
	}

	@Override
	public List<Nncamera> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, for example startIndex 20 and count 10 for the
		// third page of ten rows; the sort states are passed through unchanged.
		return getEjbProxy().getCamera().getCameraFilterResultList(getMarinaProxy(), startIndex, count, cameraFilterData, userPropSortStates);
	}
}

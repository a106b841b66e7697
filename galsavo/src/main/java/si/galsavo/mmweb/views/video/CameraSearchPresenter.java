/*
 * Runs the camera search window. The constructor captions it, sets the act filter to YES when it
 * is blank, builds the filter form over the filter bean, then creates the table presenter over
 * that same bean and loads page one. Search reruns the table query from page one against the
 * shared filter bean, and clear empties the filter form fields.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CameraSearchPresenter extends BasePresenter {

	private CameraSearchView view;

	private CameraTablePresenter cameraTablePresenter;

	private Nncamera cameraFilterData;

	public CameraSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CameraSearchView view,
			Nncamera cameraFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.cameraFilterData = cameraFilterData;
		view.setViewCaption(proxy.getTranslation("CAMERA_NP"));
		// Defaults go in before init so the filter form starts with them.
		setDefaultFilterValues(cameraFilterData);
		view.init(cameraFilterData, null);
		// The table presenter and the filter form share one filter object, so the table query
		// reads the current filter values.
		cameraTablePresenter = view.addCameraTable(getProxy(), cameraFilterData);
		cameraTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(Nncamera cameraFilterData) {
		if(StringUtils.isBlank(cameraFilterData.getAct())) {
			cameraFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		cameraTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public CameraTablePresenter getCameraTablePresenter() {
		return cameraTablePresenter;
	}
	
	public Nncamera getCameraFilterData() {
		return cameraFilterData;
	}
}

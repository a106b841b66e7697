/*
 * Runs the camera-user search screen. The constructor captions the view and builds the filter form
 * and result table around one shared NcardCameraUser filter object. It then loads the first page
 * at once. A search click reloads the table from its first page, and a clear click empties the
 * form.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CameraNcardUserSearchPresenter extends BasePresenter {
	
	private CameraNcardUserSearchView view;
	
	private CameraNcardUserTablePresenter cameraCardUserTablePresenter;
	private NcardCameraUser filterData;
	
	
	public CameraNcardUserSearchPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			CameraNcardUserSearchView view, NcardCameraUser filterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.filterData = filterData;
		
		view.setViewCaption(proxy.getTranslation("CAMERA_USERS"));
		// The form is built before the table is added, so the search controls sit above the
		// results in the view's layout; the data source map is null here.
		view.init(filterData, null);
		cameraCardUserTablePresenter = view.addCameraCardUserTable(getProxy(), filterData);
		cameraCardUserTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent searchButtonClickedEvent) {
		// Restarting at the first page keeps the table from staying on a page that the new filter
		// may no longer have.
		cameraCardUserTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent clearClickedEvent) {
		view.clearAllFormFields();
	}

	public CameraNcardUserTablePresenter getCameraUserTablePresenter() {
		return cameraCardUserTablePresenter;
	}

	public NcardCameraUser getFilterData() {
		return filterData;
	}
}

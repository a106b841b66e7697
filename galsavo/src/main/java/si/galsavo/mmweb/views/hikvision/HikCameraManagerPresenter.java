/*
 * Extends the camera search screen with insert, edit and test actions that follow the table
 * selection. The superclass constructor runs the first search, then init builds the manager view
 * and sets the button states. Selection events update selectedCamera and the buttons. Insert opens
 * the form with a new empty camera, edit opens it with the selected camera, and a save success
 * event restarts the search from the first page.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.HikvisionAccessControlSettingsData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class HikCameraManagerPresenter extends HikCameraSearchPresenter{

	private HikCameraManagerView view;
	private HikCamera selectedCamera;

	public HikCameraManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, HikCameraManagerView view, HikCamera fliterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fliterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertCameraButtonEnabled(true);
		// With nothing selected, edit and test are disabled and insert stays enabled.
		view.setEditCameraButtonEnabled(selectedCamera != null);
		view.setTestCameraButtonEnabled(selectedCamera != null);
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.InsertCameraEvent event) {
		view.showCameraFormView(new HikCamera());
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.EditCameraEvent event) {
		view.showCameraFormView(selectedCamera);
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.CameraWriteToDBSuccessEvent event) {
		getCameraTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a target class not assignable from HikCamera, clears the selection,
		// which disables edit and test.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(HikCamera.class)){
			selectedCamera = (HikCamera) event.getSelectedBean();
		}else{
			selectedCamera = null;
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.TestConnectionEvent event) {
		// The event may arrive with nothing selected; in that case nothing is tested and no
		// message is shown.
		if(selectedCamera != null){
			doTest();
		}
	}
	
	private void doTest() {
		try {
			getEjbProxy().getHikVisionAccessControl().testAccessControlSettings(new HikvisionAccessControlSettingsData(selectedCamera), getMarinaProxy());
			view.showInfo(getMarinaProxy().getTranslation("OK_AD"));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}

/*
 * Extends the camera search with insert, edit and coverage actions. It tracks the camera selected
 * in the table and enables the edit and coverage buttons only while one is selected. Insert opens
 * the form with a new empty camera, while edit looks the selected camera up by id through the EJB
 * utilities before opening the form. A write-success event sends the table back to page one and
 * runs the search again.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CameraManagerPresenter extends CameraSearchPresenter {

	private CameraManagerView view;
	
	private Nncamera selectedCamera;

	public CameraManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CameraManagerView view,
			Nncamera cameraFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, cameraFilterData);
		this.view = view;
		// Runs after the superclass constructor has built the search view and its table, which
		// initView needs in order to attach its buttons.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertCameraButtonEnabled(true);
		// Edit and coverage depend on a selection; insert is always enabled.
		view.setEditCameraButtonEnabled(selectedCamera != null);
		view.setCameraCoverageButtonEnabled(selectedCamera != null);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.InsertCameraEvent event) {
		view.showCameraFormView(new Nncamera()); 
	}

	@Subscribe
	public void handleEvent(VideoEvents.EditCameraEvent event) {
		showCameraFormViewFromSelectedObject();
	}

	private void showCameraFormViewFromSelectedObject() {
		// The form gets the camera found by id, not the row bean held by the table.
		Nncamera camera = getEjbProxy().getUtils().findEntity(Nncamera.class, selectedCamera.getId());
		view.showCameraFormView(camera);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.CameraWriteToDBSuccessEvent event) {
		getCameraTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection, or a selection whose target class cannot take an Nncamera, resets
		// selectedCamera to null and disables the dependent buttons.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nncamera.class)) {
			selectedCamera = (Nncamera) event.getSelectedBean();
		} else {
			selectedCamera = null;
		}
		setFieldsEnabledOrDisabled();
	}
	
	
	@Subscribe
	public void handleEvent(VideoEvents.ShowCameraCoverageManagerViewEvent event) {
		VCameraCoverage cameraCoverageFilterData = new VCameraCoverage();
		// Opens the coverage manager filtered to the selected camera's id; the button that posts
		// this event is enabled only while selectedCamera is set.
		cameraCoverageFilterData.setIdCamera(selectedCamera.getId());
		view.showCameraCoverageManagerView(cameraCoverageFilterData);
	}
}

/*
 * Runs a window that lists the cameras of one video system. Init sets a caption with the system
 * name, creates an embedded lazy table presenter restricted by the filter object, adds the insert
 * and edit buttons and loads the first page. It tracks the table's current selection. Selecting a
 * row or clicking edit reloads that camera and opens the camera form, while insert opens the form
 * with a new camera tied to the filtered system. Write and delete success events refresh the
 * table; deletes also clear the selection and repost the event globally.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VideoSystemCameraManagerPresenter extends BasePresenter {
	
	private VideoSystemCameraManagerView view;
	/**
	 * Null while no VVideoSystemCamera row is selected; the edit button's enabled state mirrors
	 * it.
	 */
	private VVideoSystemCamera selectedVideoSystemCamera;
	private VVideoSystemCamera videoSystemCameraFilterData;
	private VideoSystemCameraTablePresenter videoSystemCameraTablePresenter;
	
	public VideoSystemCameraManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VideoSystemCameraManagerView view, VVideoSystemCamera videoSystemCameraFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.videoSystemCameraFilterData = videoSystemCameraFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption(videoSystemCameraFilterData.getIdVideoSystem()));
		// The view's addButtons places its buttons into the navigation bar of the table created
		// here, so this call must come first.
		videoSystemCameraTablePresenter = view.addVideoSystemCameraTable(getProxy(), videoSystemCameraFilterData);
		view.addButtons();
		setFieldsEnabledOrDisabled();
		
		videoSystemCameraTablePresenter.goToFirstPageAndSearch();
	}
	
	private String getViewCaption(Long idVideoSystem) {
		// The system may be missing or have a blank name; the caption is then only the translated
		// label. A system named Gate gives "<label> - Gate".
		NnvideoSystem videoSystem = getEjbProxy().getUtils().findEntity(NnvideoSystem.class, idVideoSystem);
		String caption = getProxy().getTranslation("CAMERA_NP");
		if(videoSystem != null && !StringUtils.isBlank(videoSystem.getName())) {
			caption += " - " + videoSystem.getName();
		}
		return caption;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertVideoSystemCameraButtonEnabled(true);
		view.setEditVideoSystemCameraButtonEnabled(selectedVideoSystemCamera != null);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.InsertVideoSystemCameraEvent event) {
		VideoSystemCamera videoSystemCamera = new VideoSystemCamera();
		// A new camera has no id, so the form opens in insert mode, already linked to the filtered
		// video system.
		videoSystemCamera.setIdVideoSystem(videoSystemCameraFilterData.getIdVideoSystem());
		view.showVideoSystemCameraFormView(videoSystemCamera);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.EditVideoSystemCameraEvent event) {
		showVideoSystemCameraFormViewFromSelectedObject();
	}
	
	private void showVideoSystemCameraFormViewFromSelectedObject() {
		// The selected row is a VVideoSystemCamera list row, so the editable entity is reloaded by
		// id. This needs a non-null selection; the edit button is disabled otherwise.
		VideoSystemCamera videoSystemCamera = 
				getEjbProxy().getUtils().findEntity(VideoSystemCamera.class, selectedVideoSystemCamera.getId());
		view.showVideoSystemCameraFormView(videoSystemCamera);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.VideoSystemCameraWriteToDBSuccessEvent event) {
		videoSystemCameraTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.VideoSystemCameraDeleteFromDBSuccessEvent event) {
		// The deleted row may have been the selected one; clearing it also disables the edit
		// button.
		selectedVideoSystemCamera = null;
		setFieldsEnabledOrDisabled();
		videoSystemCameraTablePresenter.goToFirstPageAndSearch();
		// Reposts the same delete event on the global bus.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection from a bean of an unrelated class counts as no selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VVideoSystemCamera.class)) {
			selectedVideoSystemCamera = (VVideoSystemCamera) event.getSelectedBean();
		} else {
			selectedVideoSystemCamera = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedVideoSystemCamera != null) {
			showVideoSystemCameraFormViewFromSelectedObject();
		}
	}
}

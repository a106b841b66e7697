/*
 * Drives a dialog that inserts, edits or deletes one video-system camera record. The constructor
 * decides insert versus edit once, from whether the entity id is null, then sets the caption and
 * runs init. Init fills the view with the entity and a camera pick list, marks the camera field
 * required and shows the delete button only for edits. Button clicks arrive as events on the
 * presenter bus. Confirm and delete call the back-end video service, then notify, close the window
 * and post a success event on the global bus.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class VideoSystemCameraFormPresenter extends BasePresenter {
	
	private VideoSystemCameraFormView view;
	private VideoSystemCamera videoSystemCamera;
	/**
	 * True when the entity had no id on entry; it never changes afterwards and drives the caption,
	 * the delete button state and the id reset on save.
	 */
	private boolean insertOperation;
	
	public VideoSystemCameraFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VideoSystemCameraFormView view,
			VideoSystemCamera videoSystemCamera) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.videoSystemCamera = videoSystemCamera;
		// Must be set before getViewCaption and init run, since both read it.
		insertOperation = videoSystemCamera.getId() == null;
		
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("CAMERA_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		setDefaultValues();
		// The view builds its fields and buttons here, so the required-field and delete-button
		// calls below must come after it.
		view.init(videoSystemCamera, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		// Edits keep the loaded values; inserts currently get no defaults either, as the method
		// ends after this check.
		if(!insertOperation) {
			return;
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the "idCamera" property the form renders. The list holds only cameras
		// whose act value is YES, ordered by name.
		dataSourceMap.put("idCamera", new ListDataSource<Nncamera>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
						Nncamera.class, "act", YesNoKey.YES.engVal(), 
						false, "name", true), Nncamera.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setCameraFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// Forces the id back to null for inserts before the combined insert-or-update
				// call.
				videoSystemCamera.setId(null);
			}
			
			// If this throws CheckException, none of the following lines run, so the window stays
			// open with a warning and no success event is posted.
			getEjbProxy().getVideo()
				.checkAndInsertOrUpdateVideoSystemCamera(getProxy().getMarinaProxy(), videoSystemCamera);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(
					new VideoEvents.VideoSystemCameraWriteToDBSuccessEvent().setEntity(videoSystemCamera));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Only a normal return from this call leads to the notification, the close and the delete
		// event.
		getEjbProxy().getVideo().deleteVideoSystemCamera(getMarinaProxy(), videoSystemCamera.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VideoEvents.VideoSystemCameraDeleteFromDBSuccessEvent().setEntity(videoSystemCamera));
	}
}

/*
 * Runs the dialog that assigns HikVision cameras to an NcardCamera record. The constructor decides
 * insert versus edit from whether the record's id is null, builds the caption, fills the form and
 * marks the camera field as required. A delayed event then moves focus to that field. Cancel
 * closes the window, and confirm saves through the card camera service, then closes the window and
 * announces the saved entity on the global bus.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardCameraUserEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;

public class NcardCameraFormPresenter extends BasePresenter {
	
	private NcardCameraFormView view;
	private NcardCamera cardCamera;
	/**
	 * Fixed at construction: true when the record arrived without an id.
	 */
	private boolean insertOperation;

	public NcardCameraFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardCameraFormView view, NcardCamera cardCamera) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.cardCamera = cardCamera;
		this.insertOperation = cardCamera.getIdNcardCamera() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		// Example: the CAMERA_NS text, then " - ", then INSERT_V for a new record or EDIT_V for an
		// existing one.
		String caption = getProxy().getTranslation("CAMERA_NS") + " - ";
		if(insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		view.init(cardCamera, getDataSourceMap());
		setRequiredFields();
		// Focus is not set directly after init; a DelayedEvent comes back after 100 ms and is
		// handled below.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusByPropertyId("hikCameras");
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		HashMap<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();		
		// The camera choices are limited to active cameras.
		dataSourceMap.put("hikCameras", new ListDataSource<HikCamera>(getEjbProxy().getHikVisionAccessControl().getAllActiveCameras(getMarinaProxy()), HikCamera.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("hikCameras");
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
				// Clears any id set on the entity since construction, so an insert is still saved
				// as an insert.
				cardCamera.setIdNcardCamera(null);
			}		
			getEjbProxy().getCardCameraUser().checkAndInsertOrUpdateCardCamera(getProxy().getMarinaProxy(), cardCamera);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// The window is closed before the global event is posted; NcardCameraManagerPresenter
			// reloads its table when it handles this event type.
			view.closeView();
			getGlobalEventBus().post(new CardCameraUserEvents.CameraWriteToDBSuccessEvent().setEntity(cardCamera));
		} catch (CheckException e) {
			// Validation failures leave the window open with the message, so the user can correct
			// the input and confirm again. Other exceptions are not caught here.
			view.showWarning(e.getMessage());
		}
	}
}

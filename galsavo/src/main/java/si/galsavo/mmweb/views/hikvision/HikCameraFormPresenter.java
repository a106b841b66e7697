/*
 * Drives the window for creating or editing one HikCamera. The constructor treats a camera with no
 * id as new, fills defaults for it, gives the camera to the view, marks required fields and
 * schedules a delayed focus. Button events from the view then reach the handleEvent methods.
 * Cancel closes the window. Confirm asks the access-control service to check and save the camera,
 * then posts a CameraWriteToDBSuccessEvent on the global bus. Test checks the camera's current
 * settings without saving them.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.HikvisionAccessControlSettingsData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;

public class HikCameraFormPresenter extends BasePresenter{
	
	private HikCameraFormView view;
	private HikCamera camera;
	private boolean insertOperation;

	public HikCameraFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, HikCameraFormView view, HikCamera camera) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.camera = camera;
		// Fixed once here. This flag picks the caption, decides whether defaults are filled, and
		// controls the id reset on confirm.
		this.insertOperation = camera.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("CAMERA_NS") + " - ";
		if(this.insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		setDefaultValues();
		view.init(camera, getDataSourceMap());
		setRequiredFields();
		// The name field is not focused directly; it is focused when this DelayedEvent comes back
		// about 100 ms later, through handleEvent(DelayedEvent) below.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusByPropertyId("name");
	}

	private void setDefaultValues() {
		// An edited camera keeps the values it was loaded with; only a new camera gets act and
		// access control set to yes.
		if(!insertOperation){
			return;
		}
		camera.setAct(YesNoKey.YES.engVal());
		camera.setAccessControl(YesNoKey.YES.engVal());
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("name");
		view.setFieldInputRequiredById("baseUrl");
		view.setFieldInputRequiredById("username");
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
			if(insertOperation){
				camera.setId(null);
			}
			// If the check throws CheckException, the notification, close and success event are
			// all skipped. The window stays open with the warning so the user can correct the
			// fields.
			getEjbProxy().getHikVisionAccessControl().checkAndInsertOrUpdateCamera(getProxy().getMarinaProxy(), camera);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new HikvisionEvents.CameraWriteToDBSuccessEvent().setEntity(camera));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(HikvisionEvents.TestConnectionEvent event) {
		doTest();
	}
	
	private void doTest() {
		try {
			// Builds the settings from the camera object as it stands, without saving it. Any
			// IrmException message is shown as an error instead of the OK info.
			getEjbProxy().getHikVisionAccessControl().testAccessControlSettings(new HikvisionAccessControlSettingsData(camera), getMarinaProxy());
			view.showInfo(getMarinaProxy().getTranslation("OK_AD"));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}

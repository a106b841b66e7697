/*
 * Drives the camera insert and edit dialog. The constructor decides between insert and edit from
 * whether the camera already has an id, captions the view, fills defaults and builds the form over
 * the Nncamera it was given. On confirm it saves that instance through the camera EJB, shows a
 * notification, closes the view and posts a write-success event carrying the camera on the global
 * bus. A CheckException instead shows its message as a warning and leaves the dialog open, and
 * cancel only closes it.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CameraFormPresenter extends BasePresenter {

	private CameraFormView view;

	private Nncamera camera;
	/**
	 * Fixed at construction: true when the camera arrived without an id.
	 */
	private boolean insertOperation;

	public CameraFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CameraFormView view, Nncamera camera) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.camera = camera;
		this.insertOperation = camera.getId() == null; 
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("CAMERA_NS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init(){
		// Defaults are set before the view builds its form from the camera, so the form starts
		// with them.
		setDefaultValues();
		view.init(camera, null);
		// Runs after view.init, because the name field only exists once the form has been built.
		setRequiredFields();
	}
	
	private void setDefaultValues() {
		// Defaults apply only to new cameras, so an edited camera keeps its stored act value.
		if(!insertOperation){
			return;
		}
		
		if(camera.getAct() == null){
			camera.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation){
				// Keeps a new camera without an id when it is saved, even if an id was set on the
				// bean since construction.
				camera.setId(null);
			}
			getEjbProxy().getCamera().checkAndInsertOrUpdateCamera(getProxy().getMarinaProxy(), camera);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after a successful save, so listeners on the global bus receive the
			// camera as it was saved.
			getGlobalEventBus().post(new VideoEvents.CameraWriteToDBSuccessEvent().setEntity(camera));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}

/*
 * Drives the insert or edit dialog for a video system. Insert versus edit is decided once from a
 * null id. For inserts, outside access and active are defaulted to YES where unset. The view is
 * filled without pick lists and the name is marked required. Confirm saves through the video
 * service and, on success, notifies, closes and posts a write success event on the global bus. A
 * CheckException only shows a warning and keeps the dialog open.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class VideoSystemFormPresenter extends BasePresenter {
	
	private VideoSystemFormView view;
	private NnvideoSystem videoSystem;
	private boolean insertOperation;
	
	public VideoSystemFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VideoSystemFormView view,
			NnvideoSystem videoSystem) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.videoSystem = videoSystem;
		insertOperation = videoSystem.getId() == null;
		
		view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("VIDEO_SYSTEM") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		setDefaultValues();
		// No data source map is passed, since this form needs no pick lists.
		view.init(videoSystem, null);
		setRequiredFields();
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only null values are defaulted, so values already set on a new entity are kept.
		if(videoSystem.getOutsideAccess() == null) {
			videoSystem.setOutsideAccess(YesNoKey.YES.engVal());
		}
		if(videoSystem.getAct() == null) {
			videoSystem.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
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
				videoSystem.setId(null);
			}
			
			getEjbProxy().getVideo()
				.checkAndInsertOrUpdateVideoSystem(getProxy().getMarinaProxy(), videoSystem);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(
					new VideoEvents.VideoSystemWriteToDBSuccessEvent().setEntity(videoSystem));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}

/*
 * Drives the RTPDetFormView window for one ScRTPDet. The constructor sets the caption and fills
 * the view, and events arriving on the presenter event bus then trigger save, delete or close.
 * Saving runs the check call before the save call, and an exception from either is shown as an
 * error with the window left open. Delete first asks a yes/no question tagged with a sender id and
 * acts only on a YES reply carrying that id. After a successful save or delete the view closes and
 * RTPDetWriteToDBSuccessEvent is posted on the global bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class RTPDetFormPresenter extends BasePresenter {
	
	/**
	 * Sender id that ties the yes/no reply back to this presenter's delete question.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private RTPDetFormView view;
	private ScRTPDet rtpDet;
	

	public RTPDetFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RTPDetFormView view, ScRTPDet rtpDet) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rtpDet = rtpDet;
		
		view.setViewCaption(proxy.getTranslation("STC_RESPROPDET_NAME"));
		view.init(rtpDet);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// If doCheckRTPDet throws, saveRTPDet is never reached and no success event is posted.
			getProxy().getEjbProxy().getSTCResource().doCheckRTPDet(getProxy().getMarinaProxy(), rtpDet);
			getProxy().getEjbProxy().getSTCResource().saveRTPDet(getProxy().getMarinaProxy(), rtpDet);
			
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new STCEvents.RTPDetWriteToDBSuccessEvent().setValue(rtpDet));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_RESTYPE_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Replies to dialogs with another sender id are ignored, and a NO reply does nothing.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCResource().deleteRTPDet(getProxy().getMarinaProxy(), rtpDet);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// Returning here keeps the window open and suppresses the success event when the
			// delete fails.
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.RTPDetWriteToDBSuccessEvent().setValue(rtpDet));
	}
}

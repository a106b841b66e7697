/*
 * Drives the window for a custom resource, which can be both saved and deleted. Confirm runs a
 * check and then a save on the resource, while Delete asks for confirmation through a dialog
 * tagged with `DELETE_CONFIRMATION`. Either action, on success, closes the window and posts a
 * success event with the resource on the global bus. A failure shows the error message and keeps
 * the window open.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScCustomResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class CustomResFormPresenter extends BasePresenter {

	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private CustomResFormView view;
	private ScCustomResource res;
	
	public CustomResFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CustomResFormView view, ScCustomResource res) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.res = res;
		view.setViewCaption(res.getResTypeName());
		view.init(res);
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
    		// The check runs before the save, so an exception from the check stops the save.
    		// Either exception skips the notification, the close and the event, and only shows the
    		// error.
    		getProxy().getEjbProxy().getSTCResource().doCheckCustomRes(getProxy().getMarinaProxy(), res);
			getProxy().getEjbProxy().getSTCResource().doSaveCustomRes(getProxy().getMarinaProxy(), res);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The event goes out after the window is closed and carries the saved resource.
			getGlobalEventBus().post(new STCEvents.ResourceWriteToDBSuccessEvent().setValue(res));
    	} catch (Exception e) {
    		view.showError(e.getMessage());
    	}
    }
    
    @Subscribe
    public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
    	// This message key is fixed text with no argument, unlike the boat form, which puts the
    	// type name into its message.
    	view.showYesNoQuestionDialog(getProxy().getTranslation("STC_RESTYPE_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
    }
    
    @Subscribe
    public void handleEvent(DialogButtonClickedEvent event) {
		// Deletion needs a YES reply whose trimmed sender tag matches; every other dialog reply is
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
    
    private void handleDeleteClick() {
    	try {
    		getProxy().getEjbProxy().getSTCUtil().doDelete(getProxy().getMarinaProxy(), res);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// The early return keeps the window open and withholds the success event when deletion
			// fails.
			return;
		}
    	view.closeView();
    	getGlobalEventBus().post(new STCEvents.ResourceWriteToDBSuccessEvent().setValue(res));
    }
}

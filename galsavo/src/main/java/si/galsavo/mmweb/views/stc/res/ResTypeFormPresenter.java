/*
 * Handles a single resource-type form. The constructor fills the view and turns off Delete for
 * predefined types. Confirm checks and then saves through the STC resource service. Delete first
 * asks a yes/no question, and only a YES reply to that dialog deletes. A successful save or delete
 * closes the window and posts a write success event on the global bus so lists can refresh; a
 * failure shows an error and keeps the window open.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

@SuppressWarnings("unused")
public class ResTypeFormPresenter extends BasePresenter {

	/**
	 * This sender id tags the delete question, so its reply can be told apart from replies to any
	 * other dialog on the bus.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	private ResTypeFormView view;
	private ScResType resType;
	
	public ResTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ResTypeFormView view, 
			ScResType resType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.resType = resType;
		
		view.setViewCaption(proxy.getTranslation("STC_RESTYPE_NAME"));
		view.init(resType);
		// Called after init because init builds the button row; predefined types cannot be deleted
		// from this form.
		view.setDeleteButtonEnabled(!resType.isPredefined());
	}
	
	@Subscribe
    public void handleEvent(ButtonCancelClickedEvent event) {
        view.closeView();
    }
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event){
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		// The check runs first, so if it throws, nothing is saved. Any exception from either step
		// leaves the window open and shows its message.
		try {
			getProxy().getEjbProxy().getSTCResource().doCheckResType(getProxy().getMarinaProxy(), resType);
			getProxy().getEjbProxy().getSTCResource().saveResType(getProxy().getMarinaProxy(), resType);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));	
			view.closeView();
			// Posted after the window closes, so lists listening on the global bus, such as
			// ResTypesPresenter's, run their search again.
			getGlobalEventBus().post(new STCEvents.ResTypeWriteToDBSuccessEvent().setValue(resType));			
		} catch (Exception e) {
			view.showError(e.getMessage());
		} 
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event){
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_RESTYPE_DELETE_CONFIRMATION"),
				DELETE_CONFIRMATION);
	}	
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Both conditions must hold: a sender id equal after trimming and a YES answer. A NO, or a
		// reply to another dialog, does nothing.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				handleDeleteClick();
			}
		}
	}
	
	private void handleDeleteClick(){
		try {
			// Only a CheckException is caught here. It shows the message and returns before the
			// close, so the window stays open. On success the same write event as a save is
			// posted.
			getProxy().getEjbProxy().getSTCResource().deleteResType(getProxy().getMarinaProxy(), resType);
		} catch (CheckException ex) {
			view.showError(ex.getMessage());
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.ResTypeWriteToDBSuccessEvent().setValue(resType));
	}
}

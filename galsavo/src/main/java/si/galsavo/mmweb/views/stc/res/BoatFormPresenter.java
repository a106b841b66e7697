/*
 * Drives a boat resource window whose only action is deletion. The constructor sets the caption
 * and builds the view. Cancel closes the window, and Delete opens a yes/no dialog tagged with
 * `DELETE_CONFIRMATION`. A YES reply carrying that tag deletes the boat. Afterwards the window
 * closes and a success event carrying the boat is posted on the global bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScPloviloResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class BoatFormPresenter extends BasePresenter {

	/**
	 * Dialog sender tag, so that the reply handler reacts only to the dialog this presenter
	 * opened.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private BoatFormView view;
	private ScPloviloResource plovilo;
	
	public BoatFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BoatFormView view, ScPloviloResource plovilo) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilo = plovilo;
		view.setViewCaption(plovilo.getResTypeName());
		view.init(plovilo);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
    public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
    	// The confirmation text includes the resource type name in lower case.
    	view.showYesNoQuestionDialog(getProxy().getTranslation("STC_RESOURCE_DELETE_CONFIRMATION",
    			plovilo.getScResType().getName().toLowerCase()), DELETE_CONFIRMATION);
    }
    
    @Subscribe
    public void handleEvent(DialogButtonClickedEvent event) {
		// Both the trimmed sender tag and a YES reply are required; NO replies and replies to
		// other dialogs on the same bus do nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
    
    private void handleDeleteClick() {
    	try {
    		getProxy().getEjbProxy().getSTCUtil().doDelete(getProxy().getMarinaProxy(), plovilo);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// On failure the error is shown and the method returns, so the window stays open and
			// no success event is posted.
			return;
		}
    	view.closeView();
    	// Posted only after a successful delete; the event carries the deleted boat entity.
    	getGlobalEventBus().post(new STCEvents.ResourceWriteToDBSuccessEvent().setValue(plovilo));
    }
}

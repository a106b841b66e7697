/*
 * Drives the add/edit dialog for one vessel note subtype. The constructor decides insert or edit
 * mode from whether the entity's id is null, sets the caption, fills defaults and has the view
 * bind the entity. It then reacts to cancel, delete and confirm button events. A successful delete
 * or save closes the window and posts a success event carrying the entity on the global bus, and
 * VesselNoteTypeFormPresenter refreshes its subtype table from those events.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class VesselNoteSubtypeFormPresenter extends BasePresenter{

	private VesselNoteSubtypeFormView view;
	private NplovilabelezkeSubtype nplovilabelezkeSubtype;
	/**
	 * Set once in the constructor and never recomputed, so a confirm after a failed save still
	 * runs as an insert.
	 */
	private boolean insertOperation;

    public VesselNoteSubtypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
    		VesselNoteSubtypeFormView view, NplovilabelezkeSubtype nplovilabelezkeSubtype) {
        super(globalEventBus, presenterEventBus, proxy, view);
        this.view = view;
        this.nplovilabelezkeSubtype = nplovilabelezkeSubtype;
        this.insertOperation = nplovilabelezkeSubtype.getId() == null;
        this.view.setViewCaption(getViewCaption());
        init();
    }
    
    private String getViewCaption(){
    	String caption = getProxy().getTranslation("SUBTYPE_NS") + " - ";
    	
    	if(insertOperation){
    		caption += getProxy().getTranslation("INSERT_V");
    	}else{
    		caption += getProxy().getTranslation("EDIT_V");
    	}
    	
    	return caption;
    }
    
    private void init(){
    	// Defaults go in before view.init so the bound form shows them. Required marking and
    	// button visibility come after it, because the view creates the opis field and the button
    	// layout inside init.
    	setDefaultValues();

    	view.init(nplovilabelezkeSubtype, null);
    	
    	setRequiredFields();
    	setFieldsVisibility();
    }
    
    private void setDefaultValues(){
    	if(!insertOperation){
    		return;
    	}
    	
    	// Only a new subtype with a blank act value gets the YES value; an existing subtype keeps
    	// its stored value.
    	if(StringUtils.isBlank(nplovilabelezkeSubtype.getAct())){
    		nplovilabelezkeSubtype.setAct(YesNoKey.YES.engVal());
    	}
    }
    
    private void setRequiredFields(){
    	view.setOpisFieldInputRequired();
    }
    
    private void setFieldsVisibility(){
    	view.setDeleteVesselNoteSubtypeButtonVisible(!insertOperation);
    }
    
    @Subscribe
    public void handleEvent(ButtonCancelClickedEvent event){    	
    	view.closeView();
    }
    
    @Subscribe
    public void handleEvent(ButtonDeleteClickedEvent event){
    	// The delete button is shown only in edit mode, so the id passed here belongs to a stored
    	// subtype.
    	getEjbProxy().getVesselNote().markNplovilabelezkeSubtypeAsDeleted(getMarinaProxy(), nplovilabelezkeSubtype.getId());
    	
    	view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
    	view.closeView();
    	getGlobalEventBus().post(new VesselNoteEvents.VesselNoteSubtypeDeleteFromDBSuccessEvent().setEntity(nplovilabelezkeSubtype));
    }
    
    @Subscribe
    public void handleEvent(ButtonConfirmClickedEvent event){
    	doActionOnButtonConfirmClick();
    }
    
    private void doActionOnButtonConfirmClick(){
    	try {
    		if(insertOperation) {
    			// Runs on every confirm in insert mode, so each attempt is sent with a null id,
    			// even after an earlier attempt failed with a CheckException.
    			nplovilabelezkeSubtype.setId(null);
    		}

    		// A CheckException from this call leaves the window open and shows its message as a
    		// warning; the notification, close and success event run only when the call returns
    		// normally.
    		getEjbProxy().getVesselNote().checkAndInsertOrUpdateNplovilabelezkeSubtype(getProxy().getMarinaProxy(), nplovilabelezkeSubtype);
    		
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VesselNoteEvents.VesselNoteSubtypeWriteToDBSuccessEvent().setEntity(nplovilabelezkeSubtype));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
    }
}

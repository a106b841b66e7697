/*
 * Drives the add/edit dialog for a vessel note type and, in edit mode, the table of its active
 * subtypes. The constructor decides insert mode from a null id, fills defaults and lets the view
 * bind the entity. It then sets required fields, button state and visibility, and loads the
 * subtype table. Selecting a subtype row, or the edit event, reloads that subtype and opens its
 * form; the insert event opens a form for a new subtype linked to this type's id. Subtype write or
 * delete success events reload the table, while the type's own save or delete closes the window
 * and posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselNoteTypeFormPresenter extends BasePresenter{

	private VesselNoteTypeFormView view;
	private NplovilabelezkeType nplovilabelezkeType;
	private boolean insertOperation;
	
	/**
	 * Last subtype picked in the table, or null. It decides whether the edit subtype button is
	 * enabled and supplies the id to reload when opening the subtype form.
	 */
	private NplovilabelezkeSubtype selectedPlovilabelezkeSubtype;

    public VesselNoteTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
    		VesselNoteTypeFormView view, NplovilabelezkeType nplovilabelezkeType) {
        super(globalEventBus, presenterEventBus, proxy, view);
        this.view = view;
        this.nplovilabelezkeType = nplovilabelezkeType;
        this.insertOperation = nplovilabelezkeType.getId() == null;
        this.view.setViewCaption(getViewCaption());
        init();
    }
    
    private String getViewCaption(){
    	String caption = getProxy().getTranslation("TYPE_NS") + " - ";
    	
    	if(insertOperation){
    		caption += getProxy().getTranslation("INSERT_V");
    	}else{
    		caption += getProxy().getTranslation("EDIT_V");
    	}
    	
    	return caption;
    }
    
    private void init(){
    	// Same order as in the subtype form: defaults before binding, and view setters after
    	// view.init, which creates the fields and buttons they touch.
    	setDefaultValues();
    	
    	view.init(nplovilabelezkeType, null);
    	
    	setRequiredFields();
    	setFieldsEnabledOrDisabled();
    	setFieldsVisibility();
    	refreshVesselNoteSubtypeTable();
    }
    
    private void setDefaultValues(){
    	if(!insertOperation){
    		return;
    	}
    	
    	if(StringUtils.isBlank(nplovilabelezkeType.getAct())){
    		nplovilabelezkeType.setAct(YesNoKey.YES.engVal());
    	}
    }
    
    private void setRequiredFields(){
    	view.setOpisFieldInputRequired();
    }
    
    private void setFieldsEnabledOrDisabled(){
    	// At construction no subtype is selected yet, so the edit subtype button starts disabled.
    	view.setEditVesselNoteSubtypeButtonEnabled(selectedPlovilabelezkeSubtype != null);
    }
    
    private void setFieldsVisibility(){
    	// A new type has no id yet, so its subtype table and the controls that act on subtypes or
    	// delete the type stay hidden.
    	view.setVesselNoteSubtypeTableVisible(!insertOperation);
    	view.setInsertVesselNoteSubtypeButtonVisible(!insertOperation);
    	view.setEditVesselNoteSubtypeButtonVisible(!insertOperation);
    	view.setDeleteVesselNoteTypeButtonVisible(!insertOperation);
    }
    
    private void refreshVesselNoteSubtypeTable(){
    	// Without an id there are no subtypes to query, so insert mode leaves the table unfilled.
    	if(insertOperation){
    		return;
    	}
    	List<NplovilabelezkeSubtype> vesselNoteSubtypes = getEjbProxy().getVesselNote().getActiveVesselNoteSubtypesByType(nplovilabelezkeType.getId());
    	view.updateVesselNoteSubtypeTable(vesselNoteSubtypes);
    }
    
    @Subscribe
    public void handleEvent(ButtonCancelClickedEvent event){    	
    	view.closeView();
    }
    
    @Subscribe
    public void handleEvent(ButtonDeleteClickedEvent event){
    	getEjbProxy().getVesselNote().markNplovilabelezkeTypeAsDeleted(getMarinaProxy(), nplovilabelezkeType.getId());
    	
    	view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
    	view.closeView();
    	getGlobalEventBus().post(new VesselNoteEvents.VesselNoteTypeDeleteFromDBSuccessEvent().setEntity(nplovilabelezkeType));
    }
    
    @Subscribe
    public void handleEvent(ButtonConfirmClickedEvent event){
    	doActionOnButtonConfirmClick();
    }
    
    private void doActionOnButtonConfirmClick(){
    	try {
    		if(insertOperation) {
    			nplovilabelezkeType.setId(null);
    		}

    		// As in the subtype form, a CheckException keeps the window open with a warning;
    		// success closes it and posts the write event.
    		getEjbProxy().getVesselNote().checkAndInsertOrUpdateNplovilabelezkeType(getProxy().getMarinaProxy(), nplovilabelezkeType);
    		
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VesselNoteEvents.VesselNoteTypeWriteToDBSuccessEvent().setEntity(nplovilabelezkeType));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
    }
    
    @Subscribe
    public void handleEvent(TableSelectionChangedEvent event){
    	// Keeps only a non-null selection whose target class is NplovilabelezkeSubtype or a
    	// supertype of it. Any other event, such as a cleared selection, resets the field and so
    	// disables the edit button.
    	if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NplovilabelezkeSubtype.class)){
    		selectedPlovilabelezkeSubtype = (NplovilabelezkeSubtype) event.getSelectedBean();
    	}else{
    		selectedPlovilabelezkeSubtype = null;
    	}
    	
    	setFieldsEnabledOrDisabled();
    	
    	if(selectedPlovilabelezkeSubtype != null){
    		// A selection opens the subtype form at once, without waiting for the edit button.
    		showVesselNoteSubtypeFormViewFromSelectedObject();
    	}
    }
    
    private void showVesselNoteSubtypeFormViewFromSelectedObject(){
    	// Reloads the subtype by id instead of using the table's bean, so the form gets the stored
    	// state.
    	NplovilabelezkeSubtype plovilabelezkeSubtype = getEjbProxy().getUtils().findEntity(NplovilabelezkeSubtype.class, selectedPlovilabelezkeSubtype.getId());
    	view.showVesselNoteSubtypeFormView(plovilabelezkeSubtype);
    }
    
    @Subscribe
    public void handleEvent(VesselNoteEvents.InsertVesselNoteSubtypeEvent event){
    	NplovilabelezkeSubtype plovilabelezkeSubtype = new NplovilabelezkeSubtype();
    	// The new subtype carries this type's id as its type; the insert subtype button is visible
    	// only in edit mode, where that id is set.
    	plovilabelezkeSubtype.setType(nplovilabelezkeType.getId());
    	
    	view.showVesselNoteSubtypeFormView(plovilabelezkeSubtype);
    }

    @Subscribe
    public void handleEvent(VesselNoteEvents.EditVesselNoteSubtypeEvent event){
    	showVesselNoteSubtypeFormViewFromSelectedObject();
    }
	
    @Subscribe
    public void handleEvent(VesselNoteEvents.VesselNoteSubtypeDeleteFromDBSuccessEvent event){
    	// The subtype form posts this event after a successful delete, so reloading here keeps the
    	// table in step with the stored subtypes.
    	refreshVesselNoteSubtypeTable();
    }
    
    @Subscribe
    public void handleEvent(VesselNoteEvents.VesselNoteSubtypeWriteToDBSuccessEvent event){
    	// Posted by the subtype form after a successful save, whether an insert or an update.
    	refreshVesselNoteSubtypeTable();
    }
}

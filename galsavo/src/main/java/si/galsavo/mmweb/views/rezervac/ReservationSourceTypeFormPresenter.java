/*
 * Drives the insert or edit form for a reservation source type (NvirRezervac). A blank code
 * (sifra) marks a new record. That flag decides the caption, the defaults, whether the code can be
 * edited, and whether delete is offered. Confirm sends the record to the back end for checking and
 * saving. Delete removes it by code. After either succeeds, the window closes and a success event
 * is posted on the global event bus with the entity.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class ReservationSourceTypeFormPresenter extends BasePresenter {

	private ReservationSourceTypeFormView view;
	
	private NvirRezervac nvirRezervac;
	private boolean insertOperation;

	public ReservationSourceTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationSourceTypeFormView view, NvirRezervac nvirRezervac) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nvirRezervac = nvirRezervac;
		
		// Set once and never changed. For example, a record whose code is "" or only spaces counts
		// as an insert.
		insertOperation = StringUtils.isBlank(nvirRezervac.getSifra());
		init();
	}

	/**
	 * Defaults must be set before view.init so the bound form shows them. Required marks and
	 * enabled states come after it, because the fields exist only then.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nvirRezervac, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisiblity();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SOURCE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Edits are left alone. A new record with a blank active flag gets YesNoKey.YES's English
	 * value, and a preset value is kept.
	 */
	private void setDefaultValues() {
		if(!insertOperation) { 
			return; 
		}
		
		if(StringUtils.isBlank(nvirRezervac.getActive())) {
			nvirRezervac.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}

	/**
	 * The code is editable only when inserting, and delete is enabled only when editing.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}

	private void setFieldsVisiblity() {
		// Delete is shown only for an existing record whose code maps to Type.UNKNOWN, so codes
		// that map to a known type cannot be deleted here.
		view.setDeleteButtonVisible(!insertOperation && NvirRezervac.Type.fromCode(nvirRezervac.getSifra()) == NvirRezervac.Type.UNKNOWN);	
	}
	
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by the entity's code, not by the whole entity.
		getEjbProxy().getRezervacSourceType().deleteNvirRezervac(getMarinaProxy(), nvirRezervac.getSifra());
		
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		
		getGlobalEventBus().post(new ReservationEvents.ReservationSourceTypeDeleteFromDBSuccessEvent().setEntity(nvirRezervac));
	}
	
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			
			// The insertOperation flag tells the back end whether to insert or update.
			getEjbProxy().getRezervacSourceType().checkAndInsertOrUpdateNvirRezervac(getMarinaProxy(), nvirRezervac, insertOperation);
			
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			
			getGlobalEventBus().post(new ReservationEvents.ReservationSourceTypeWriteToDBSuccessEvent().setEntity(nvirRezervac));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}	
	}
}

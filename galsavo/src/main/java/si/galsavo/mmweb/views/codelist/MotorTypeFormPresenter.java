/*
 * Presents the add/edit window for a motor type (NntipMotorja). The constructor decides once, from
 * the key sifra, whether the window inserts or edits, and that flag drives the caption, which
 * fields are enabled and the save call. Cancel closes the window, delete removes the record by
 * sifra, and confirm runs the service's check-and-save. Both successful writes close the window
 * and then post a success event with the entity on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MotorTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class MotorTypeFormPresenter extends BasePresenter {

	private MotorTypeFormView view;
	
	private NntipMotorja nntipMotorja;
	
	private boolean insertOperation;
	
	public MotorTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			MotorTypeFormView view, NntipMotorja nntipMotorja) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nntipMotorja = nntipMotorja;
		// A null sifra means a new record; any existing key means edit.
		this.insertOperation = nntipMotorja.getSifra() == null;
		
		view.setViewCaption(getViewCaption());
		
		init();
	}
	
	private String getViewCaption() {
		// On insert, for example, the caption is the TYPE_NS translation, then " - ", then the
		// INSERT_V translation.
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		
		return caption;
	}
	
	private void init() {
		view.init(nntipMotorja, null);
		setFieldsEnabledOrDisabled();
		setRequiredFields();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The key can be edited only when inserting, and delete is enabled only when editing.
		view.setSifraFieldEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getMotorType().deleteNntipMotorja(getMarinaProxy(), nntipMotorja.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new MotorTypeEvents.MotorTypeDeleteFromDBSuccessEvent().setEntity(nntipMotorja));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			getEjbProxy().getMotorType().checkAndInsertOrUpdateNntipMotorja(getMarinaProxy(), nntipMotorja, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new MotorTypeEvents.MotorTypeWriteToDBSuccessEvent().setEntity(nntipMotorja));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}

/*
 * Runs a window that creates or edits one manufacturer record. The constructor picks insert or
 * edit mode from whether the entity's sifra is null, sets the caption to match, and configures the
 * view. Cancel, delete and confirm click events arrive on the presenter bus. Delete and save call
 * the manufacturer back-end service, close the window, and then post a success event with the
 * entity on the global bus, where the manager presenter handles both event types. A CheckException
 * on save shows a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ManufacturerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class ManufacturerFormPresenter extends BasePresenter {

	private ManufacturerFormView view;
	
	/**
	 * The same instance is passed to view.init and later to the delete and save calls, so the form
	 * and the service calls work on this one object.
	 */
	private Nnproizvajalec nnproizvajalec;
	private boolean insertOperation;

	public ManufacturerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ManufacturerFormView view, Nnproizvajalec nnproizvajalec) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnproizvajalec = nnproizvajalec;
		// A null key means the record has never been stored, so it selects insert mode; a record
		// loaded by key selects edit mode.
		this.insertOperation = nnproizvajalec.getSifra() == null;
		// The caption is set before init, and it depends on insertOperation, so that field must be
		// assigned first.
		this.view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("MANUFACTURER_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// The manufacturer form has no list-backed fields, so no data source map is passed.
		view.init(nnproizvajalec, null);
		setFieldsEnabledOrDisabled();
		setRequiredFields();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The key can only be typed when inserting, and delete is offered only when editing,
		// because a new record has nothing to delete yet.
		view.setSifraFieldEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Removes the record by its key alone. The notification, close and event below follow only
		// if this call returns normally.
		getEjbProxy().getManufacturer().deleteNnproizvajalec(getMarinaProxy(), nnproizvajalec.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Posted after closing so that listeners such as the manager presenter can reload their
		// data.
		getGlobalEventBus().post(new ManufacturerEvents.ManufacturerDeleteFromDBSuccessEvent().setEntity(nnproizvajalec));
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// The insertOperation flag tells the service whether to insert or to update. If a
			// CheckException is thrown, the notification, close and event are skipped.
			getEjbProxy().getManufacturer().checkAndInsertOrUpdateNnproizvajalec(getMarinaProxy(), nnproizvajalec, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new ManufacturerEvents.ManufacturerWriteToDBSuccessEvent().setEntity(nnproizvajalec));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	

}

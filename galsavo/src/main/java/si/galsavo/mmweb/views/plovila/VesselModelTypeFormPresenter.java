/*
 * Drives the create, edit and delete form for an Nntipp record. The constructor decides between
 * insert and edit from whether the bean's sifra is null, sets the caption, then initialises the
 * view and sets which fields are enabled and required. It then reacts to the cancel, delete and
 * confirm buttons: it calls the EJB layer, shows a notification, closes the window, and posts a
 * success event carrying the entity on the global bus so other presenters can refresh.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselModelTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class VesselModelTypeFormPresenter extends BasePresenter {

	private VesselModelTypeFormView view;
	private Nntipp nntipp;
	
	private boolean insertOperation;
	
	public VesselModelTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselModelTypeFormView view, Nntipp nntipp) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nntipp = nntipp;
		// A null sifra means the record has no key yet, so confirm inserts instead of updating.
		this.insertOperation = nntipp.getSifra() == null;
		// The caption depends on insertOperation, so it must be set after the line above.
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		// No data source map is passed, so the view's field creator gets null for it.
		view.init(nntipp, null);
		setFieldsEnabledOrDisabled();
		setRequiredFields();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The key can be typed only for a new record, and delete is offered only for an existing
		// one.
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
		// There is no catch here, so an exception from the delete escapes the handler before the
		// window closes or any event is posted.
		getEjbProxy().getVesselModelType().deleteNntipp(getMarinaProxy(), nntipp.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// The entity is posted after the window closes; the manager presenter refreshes its table
		// on this event.
		getGlobalEventBus().post(new VesselModelTypeEvents.VesselModelTypeDeleteFromDBSuccessEvent().setEntity(nntipp));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// Validation and the write happen in one call, and a CheckException from it leaves the
			// window open.
			getEjbProxy().getVesselModelType().checkAndInsertOrUpdateNntipp(getMarinaProxy(), nntipp, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VesselModelTypeEvents.VesselModelTypeWriteToDBSuccessEvent().setEntity(nntipp));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}

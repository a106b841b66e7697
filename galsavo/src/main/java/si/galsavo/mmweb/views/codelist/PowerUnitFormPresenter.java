/*
 * Drives the add-or-edit window for one NnenotaMoci entity. The constructor picks insert or edit
 * mode from whether sifra is null, sets the caption, then has the view build its fields before
 * marking which fields are required and enabled. Guava EventBus handlers react to the cancel,
 * delete and confirm buttons. Delete and confirm call the power-unit service, show a notice, close
 * the window and post a success event carrying the same entity on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PowerUnitEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class PowerUnitFormPresenter extends BasePresenter {

	private PowerUnitFormView view;
	private NnenotaMoci nnenotaMoci;

	/**
	 * True when the entity has no sifra yet. It is fixed for the window's lifetime and is passed
	 * to the service on save.
	 */
	private boolean insertOperation;

	public PowerUnitFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PowerUnitFormView view, NnenotaMoci nnenotaMoci) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnenotaMoci = nnenotaMoci;

		this.insertOperation = nnenotaMoci.getSifra() == null;

		view.setViewCaption(getViewCaption());
		// Runs after insertOperation is set because init enables fields and the delete button from
		// it.
		init();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("POWER_UNIT") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		// The view must be built first, because the later enable and required calls look up fields
		// and buttons that init creates. No data source map is needed, so null is passed.
		view.init(nnenotaMoci, null);
		setFieldsEnabledOrDisabled();
		setRequiredFields();
	}

	private void setFieldsEnabledOrDisabled() {
		// On edit the sifra field is locked. Delete is enabled only for an entity that already has
		// a sifra.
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
		// Deletes by sifra. The window closes and the event is posted only after this call
		// returns.
		getEjbProxy().getPowerUnit().deleteNnenotaMoci(getMarinaProxy(), nnenotaMoci.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();

		getGlobalEventBus().post(new PowerUnitEvents.PowerUnitDeleteFromDBSuccessEvent().setEntity(nnenotaMoci));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			// On a CheckException nothing after this call runs. The window stays open with a
			// warning, so the user can correct the data and confirm again.
			getEjbProxy().getPowerUnit().checkAndInsertOrUpdateNnenotaMoci(getMarinaProxy(),
					nnenotaMoci, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new PowerUnitEvents.PowerUnitWriteToDBSuccessEvent().setEntity(nnenotaMoci));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}

/*
 * Runs an insert-or-edit form for one Nnstatdn entry. An entry with a blank sifra is treated as
 * new: it gets defaults from the status service and its sifra stays editable. Confirm sends the
 * entry through the service's check-and-save call. A CheckException is shown as a warning and
 * leaves the form open; success shows a notification, closes the view and posts a write-success
 * event carrying the entity on the global event bus.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkOrderStatusEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WorkOrderStatusFormPresenter extends BasePresenter {

	private WorkOrderStatusFormView view;
	private Nnstatdn nnstatdn;

	public WorkOrderStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkOrderStatusFormView view, Nnstatdn nnstatdn) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnstatdn = nnstatdn;
		// The new-entry flag is set before init because the caption, the defaults and sifra
		// enablement all read it.
		this.nnstatdn.setNewEntry(StringUtils.isBlank(nnstatdn.getSifra()));
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init, so the form shows them from the start.
		setDefaultValues();
		view.init(nnstatdn, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("STATUS_NS") + " - ";
		if (nnstatdn.isNewEntry()) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if (nnstatdn.isNewEntry()) {
			getEjbProxy().getWorkOrderStatus().setDefaultNnstatdnValues(nnstatdn);
		}
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(nnstatdn.isNewEntry());
		// The active flag cannot be changed when the sifra maps to the open-work-order status
		// type.
		view.setActiveFieldEnabled(!NnstatdnType.fromCode(nnstatdn.getSifra()).isOpenWorkOrder());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateNnstatdn();
	}

	private void tryToCheckAndInsertOrUpdateNnstatdn() {
		try {
			checkAndInsertOrUpdateNnstatdn();
		} catch (CheckException e) {
			// After a failed check the view stays open with the user's edits, so they can correct
			// them and confirm again.
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateNnstatdn() throws CheckException {
		getEjbProxy().getWorkOrderStatus().checkAndInsertOrUpdateNnstatdn(getProxy().getMarinaProxy(), nnstatdn);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// The view closes before the success event is posted to the global bus.
		view.closeView();
		getGlobalEventBus().post(new WorkOrderStatusEvents.WorkOrderStatusWriteToDBSuccessEvent().setEntity(nnstatdn));
	}

}

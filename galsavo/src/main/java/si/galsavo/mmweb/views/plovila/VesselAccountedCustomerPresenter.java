/*
 * Manages the customers to be accounted for one vessel, identified by idPlovila. The list is
 * loaded from the settlement-person service at construction and loaded again after each insert or
 * delete. Insert opens the owner manager. A customer picked in its table, or newly saved there, is
 * checked against the current list and then linked to the vessel. Delete asks for confirmation,
 * then removes the link for the customer selected in this view's table.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselAccountedCustomerPresenter extends BasePresenter {
	
	private VesselAccountedCustomerView view;
	/**
	 * Non-null only while the owner manager opened by Insert is showing; it decides whether a
	 * table selection is a customer to add or the delete target.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	
	private Long idPlovila;
	/**
	 * Last list loaded for the vessel; the duplicate check compares new customers against it, so
	 * it is reloaded after every change.
	 */
	private List<Kupci> kupciList;
	
	/**
	 * Customer chosen for deletion; when it is null, the Delete button is disabled.
	 */
	private Kupci selectedKupci;
	
	
	public VesselAccountedCustomerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselAccountedCustomerView view,
			Long idPlovila
			) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idPlovila = idPlovila;
		
		view.setViewCaption(proxy.getTranslation("ACCOUNTED_CUSTOMERS"));
		// Nothing is selected yet, so Delete starts disabled.
		view.setDeleteButtonEnabled(false);
		
		updatePlovilaObracunTable();
	}
	
	private void updatePlovilaObracunTable() {
		kupciList = getProxy().getEjbProxy().getVesselSettlementPerson().getKupciSettlementPersonsById(idPlovila);
		view.updatePlovilaObracunTable(kupciList);
	}
	
	@Subscribe
	public void handleEvent(ButtonInsertClickedEvent event) {
		// Opens the manager with an empty Kupci as filter, no form data and false for closing
		// after insert; this presenter closes it itself once a customer is picked or saved.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), null, false);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerViewClosedEvent event) {
		// Clearing the reference sends later table selections back to the delete-selection branch.
		ownerManagerPresenter = null;
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE_THE_CUSTOMER_TO_BE_ACCOUNTED"));
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// While the owner manager is open, a Kupci selection is the customer to add: the manager
		// is closed and forgotten before the insert.
		if(Objects.nonNull(ownerManagerPresenter)) {
			if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Kupci.class)) {
				ownerManagerPresenter.getView().closeView();
				ownerManagerPresenter = null;
				checkAndInsertNewPlovilaObracun((Kupci) event.getSelectedBean());
			}
		} else {
			// Otherwise a Kupci selection becomes the delete target; an empty selection or another
			// bean type clears it, and Delete follows.
			if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Kupci.class)) {
				selectedKupci = (Kupci) event.getSelectedBean();
			} else {
				selectedKupci = null;
			}
			view.setDeleteButtonEnabled(selectedKupci != null);
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only YES with a current selection deletes; NO or any other button changes nothing.
		if(event.getDialogButtonType() == DialogButtonType.YES && selectedKupci != null) {
			deletePlovilaObracun();
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		// A customer saved in the owner manager is linked to the vessel the same way as a picked
		// one.
		ownerManagerPresenter.getView().closeView();
		checkAndInsertNewPlovilaObracun(event.getKupci());
	}
	
	private void checkAndInsertNewPlovilaObracun(Kupci settlementPersonToAdd) {
		try {
			// Throws CheckException when the customer is already in kupciList; the message is
			// shown as a warning and nothing is inserted.
			getProxy().getEjbProxy().getOwnerContactPerson().checkIfContactPersonAlreadyExistsInList(getProxy().getMarinaProxy(), kupciList, settlementPersonToAdd);
			insertPlovilaObracun(settlementPersonToAdd.getId());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void insertPlovilaObracun(Long idLastnika) {
		getProxy().getEjbProxy().getVesselSettlementPerson().insertPlovilaObracunByIdAndIdLastnika(idPlovila, idLastnika);
		// Reloading refreshes both the table and kupciList, so the next duplicate check sees the
		// new link.
		updatePlovilaObracunTable();
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}
	
	private void deletePlovilaObracun() {
		// Delete is disabled first, because the reloaded table no longer holds the removed
		// customer.
		view.setDeleteButtonEnabled(false);
		getProxy().getEjbProxy().getVesselSettlementPerson().deletePlovilaObracunByIdPAndIdLastnika(idPlovila, selectedKupci.getId());
		updatePlovilaObracunTable();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
}

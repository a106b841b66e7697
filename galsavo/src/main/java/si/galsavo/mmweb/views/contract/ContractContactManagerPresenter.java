/*
 * Extends the contact search screen with insert and edit actions for the contacts of one contract.
 * The superclass constructor first builds the filter and the table and runs the first search. This
 * class's init then adds the buttons to the table's navigation bar, so it has to run after the
 * table exists. The selected row comes from TableSelectionChangedEvent and is kept in a field.
 * That field controls whether edit is enabled and which contact the form opens. After a successful
 * save, the table searches again from page one.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.ContractContact;
import si.galsavo.mm.entities.VContractContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ContractContactManagerPresenter extends ContractContactSearchPresenter {

	private ContractContactManagerView view;
	/**
	 * Null until a row is selected, and reset to null when the selection is cleared or has another
	 * type. Edit is enabled only while it is non-null.
	 */
	private VContractContact selectedContractContact;
	private VContractContact contractContactFilterData;
	
	public ContractContactManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractContactManagerView view, 
			VContractContact contractContactFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, contractContactFilterData);
		this.view = view;
		this.contractContactFilterData = contractContactFilterData;
		init();
	}
	
	public void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertContractContactButtonEnabled(true);
		// At construction nothing is selected yet, so edit starts disabled.
		view.setEditContractContactButtonEnabled(Objects.nonNull(selectedContractContact));
	}

	@Subscribe
	public void handleEvent(ContractEvents.InsertContractContactEvent event) {
		ContractContact contractContact = new ContractContact();
		// A new contact inherits the contract id from the filter bean, which ties it to the
		// contract this screen shows.
		contractContact.setIdPogodbe(contractContactFilterData.getIdPogodbe());
		view.showContractContactFormView(contractContact);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.EditContractContactEvent event) {
		showContractContactFormViewFromSelectedObject();
	}
	
	private void showContractContactFormViewFromSelectedObject() {
		// Loads the full ContractContact by the id of the selected view row, so the form edits the
		// stored entity rather than the row projection.
		ContractContact contractContact = getEjbProxy().getUtils().findEntity(ContractContact.class, selectedContractContact.getIdContractContact());
		view.showContractContactFormView(contractContact);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractContactWriteToDBSuccessEvent event) {
		getContractContactTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The target class must be VContractContact or a supertype of it; any other selection
		// clears the field.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VContractContact.class)) {
			this.selectedContractContact = (VContractContact) event.getSelectedBean();
		} else {
			this.selectedContractContact = null;
		}
		doActionOnContractContactSelection();
	}
	
	private void doActionOnContractContactSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedContractContact)) {
			// Selecting a row opens the form immediately, as well as enabling edit.
			showContractContactFormViewFromSelectedObject();
		}
	}
}

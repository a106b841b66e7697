/*
 * Adds insert and edit actions on top of the transaction export search. It tracks the row last
 * clicked in the table and enables the edit button only while a row is selected. It opens the form
 * window either with a new entity or with the full TransactionExport loaded by the selected row's
 * id. A successful save reruns the table search from its first page and passes the event on to the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TransactionExportEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class TransactionExportManagerPresenter extends TransactionExportSearchPresenter {
	
	private TransactionExportManagerView view;
	/**
	 * Null until a TransactionExport table row is clicked; a click that yields no matching bean
	 * resets it to null.
	 */
	private VTransactionExport selectedTransactionExport;

	public TransactionExportManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,TransactionExportManagerView view,
			VTransactionExport transactionExportFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, transactionExportFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertTransactionExportButtonEnabled(true);
		view.setEditTransactionExportButtonEnabled(Objects.nonNull(selectedTransactionExport));
	}
	
	private void setFieldsVisibility() {
		view.setInsertTransactionExportButtonVisible(true);
		view.setEditTransactionExportButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(TransactionExportEvents.InsertTransactionExportEvent event) {
		view.showTransactionExportFormView(new TransactionExport());
	}
	
	@Subscribe
	public void handleEvent(TransactionExportEvents.EditTransactionExportEvent event) {
		showTransactionExportFormViewFromSelectedObject();
	}
	
	private void showTransactionExportFormViewFromSelectedObject() {
		// The table row is a VTransactionExport, so the editable entity is loaded again by its id.
		TransactionExport transactionExport = getEjbProxy().getUtils().findEntity(TransactionExport.class, selectedTransactionExport.getIdTransactionExport());
		view.showTransactionExportFormView(transactionExport);
	}
	
	@Subscribe
	public void handleEvent(TransactionExportEvents.TransactionExportWriteToDBSuccessEvent event) {
		// Reruns the search from the first page after any successful save from the form.
		getTransactionExportTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VTransactionExport.class)) {
			selectedTransactionExport = (VTransactionExport) event.getSelectedBean();
		} else {
			selectedTransactionExport = null;
		}
		doActionOnTransactionExportSelection();
	}
	
	private void doActionOnTransactionExportSelection() {
		setFieldsEnabledOrDisabled();
		// A single click both selects the row and opens its form, in addition to enabling the edit
		// button.
		if(Objects.nonNull(selectedTransactionExport)) {
			showTransactionExportFormViewFromSelectedObject();
		}
	}
}

/*
 * Drives a window that lists the various documents matching one filter object and opens a form for
 * inserting or editing a document. The constructor builds the table through the view and loads its
 * first page. It then adds the buttons, so the button setters run only after the buttons exist. A
 * table selection is kept in selectedDokument, which enables the edit button and opens the form at
 * once. A save event refreshes the table, and save and delete events for traffic lines are passed
 * on to the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseVariousDocumentManagerPresenter extends BasePresenter {
	
	private WarehouseVariousDocumentManagerView view;
	
	/**
	 * Filter shared with the table presenter; its work order id is also given to new documents and
	 * decides whether insert is offered.
	 */
	private VSRazniDok dokumentFilterData;
	private WarehouseVariousDocumentTablePresenter documentTablePresenter;
	/**
	 * Current table row, or null when nothing is selected or the selected bean is of another type.
	 */
	private VSRazniDok selectedDokument;
	
	public WarehouseVariousDocumentManagerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			WarehouseVariousDocumentManagerView view, VSRazniDok dokumentFilterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.dokumentFilterData = dokumentFilterData;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DOCUMENT_NP"));
		documentTablePresenter = view.addDocumentTable(getProxy(), dokumentFilterData);
		documentTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertDocumentButtonEnabled(true);
		// Edit is enabled only with a selection, because the edit handler reads selectedDokument
		// without checking it for null.
		view.setEditDocumentButtonEnabled(Objects.nonNull(selectedDokument));
	}
	
	private void setFieldsVisibility() {
		// Visibility is worked out only during init, so the work order is looked up once per
		// window.
		view.setInsertDocumentButtonVisible(isInsertOperationPossible());
		view.setEditDocumentButtonVisible(true);
	}
	
	private boolean isInsertOperationPossible(){
		// With no work order found, insert is allowed; otherwise it is refused when the order is
		// closed, invoiced or a closed offer, so an invoiced order hides the insert button.
		MDeNa workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, dokumentFilterData.getIdDn());
		if(Objects.isNull(workOrder)){
			return true;
		}
		return !(workOrder.isClosedWorkOrder() || workOrder.isInvoicedWorkOrder() || workOrder.isClosedOffer());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseVariousDocumentEvent event) {
		SRazniDok sRazniDok = new SRazniDok();
		// A new document starts with only the filter's work order id set before the form is shown.
		sRazniDok.setIdDn(dokumentFilterData.getIdDn());
		view.showWarehouseVariousDocumentFormView(sRazniDok);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseVariousDocumentEvent event) {
		showWarehouseVariousDocumentFormViewFromSelectedObject();
	}
	
	private void showWarehouseVariousDocumentFormViewFromSelectedObject() {
		// Reloads the full SRazniDok by id, because the table rows are VSRazniDok objects.
		SRazniDok sRazniDok = getEjbProxy().getUtils().findEntity(SRazniDok.class, selectedDokument.getIdRazniDok());
		view.showWarehouseVariousDocumentFormView(sRazniDok);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseVariousDocumentWriteToDBSuccessEvent event) {
		// Searches again from the first page so the saved document appears, then passes the event
		// on to the global bus.
		documentTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other bean type, or a cleared selection, resets selectedDokument to null.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSRazniDok.class)) {
			selectedDokument = (VSRazniDok) event.getSelectedBean();
		} else {
			selectedDokument = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form directly, without going through the edit button.
		if(selectedDokument != null) {
			showWarehouseVariousDocumentFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseVariousTrafficWriteToDBSuccessEvent event) {
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseVariousTrafficDeleteFromDBSuccessEvent event) {
		getGlobalEventBus().post(event);
	}
}

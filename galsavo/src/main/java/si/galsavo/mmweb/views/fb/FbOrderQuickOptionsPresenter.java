/*
 * Backs a small options window opened for one order row. It shows buttons for the invoice PDF,
 * invoice documents and owner information according to the order's status and owner, and handles
 * their events. Invoice actions look up the order's invoices through the saldkont service. A
 * single match is acted on directly, while several open a selection view whose success event
 * returns here. callerEvent remembers which action started the selection, so the chosen invoice is
 * either shown as a PDF or turned into a batch print.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FbOrderQuickOptionsPresenter extends BasePresenter {

	private FbOrderQuickOptionsView view;
	/**
	 * Order row the window was opened for; set once in the constructor.
	 */
	private VFbOrder fbOrder;
	// Event that opened the invoice selection; decides what is done with the selected invoice
	private Object callerEvent;
	
	public FbOrderQuickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, FbOrderQuickOptionsView view, VFbOrder fbOrder) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.fbOrder = fbOrder;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("ORDER_NS"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		// The PDF button needs both an invoiced status and at least one matching invoice with a
		// generated PDF, which costs a count query when the window opens.
		view.setShowInvoicePDFButtonVisible(fbOrder.getOrderStatus().isInvoiced() && doesAnyInvoiceHavePdfCreated());
		view.setCreateInvoiceReportButtonVisible(fbOrder.getOrderStatus().isInvoiced());
		// Owner info is offered only when the order has an owner id.
		view.setShowOwnerInfoButtonVisible(Objects.nonNull(fbOrder.getIdLastnika()));
	}
	
	/**
	 * True when the count of this order's invoices, filtered to those with a generated PDF, is
	 * above zero.
	 */
	private boolean doesAnyInvoiceHavePdfCreated() {
		if (getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), getSaldkontFilterDataForPrintableDocuments()) > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Starts from a fresh filter built by getSaldkontFilterData and adds the PDF condition, so the
	 * filter used for document creation never carries it.
	 */
	private VSaldkont getSaldkontFilterDataForPrintableDocuments() {
		VSaldkont saldkontFilterData = getSaldkontFilterData();
		saldkontFilterData.setFilterPdfGenerated(true);
		return saldkontFilterData;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowPrintedDocumentEvent event) {
		// Stored before anything else so that a later selection result is routed to the PDF
		// branch.
		callerEvent = event;
		// The options window closes before any lookup, so warnings and follow-up views are shown
		// without it.
		view.closeView();
		VSaldkont saldkontFilterData = getSaldkontFilterDataForPrintableDocuments();
		List<VSaldkont> orderInvoices = getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), saldkontFilterData);
		if(Utils.isNullOrEmpty(orderInvoices)) {
			view.showWarninig(getProxy().getTranslation("NO_RESULTS"));
			return;
		}
		// Several invoices need the user to pick one; the pick comes back as
		// SaldkontSelectionSuccessEvent.
		if (orderInvoices.size() > 1) {
			view.showSaldkontSelectionView(saldkontFilterData);
		} else {
			getAndShowPdfForSaldkont(orderInvoices.get(0).getSaldkontIdSaldkont());
		}
	}
	
	/**
	 * Shows the stored PDF for the invoice id, or the no-results warning when the service returns
	 * null.
	 */
	private void getAndShowPdfForSaldkont(Long idSaldkont) {
		FileByteData pdf = getEjbProxy().getPrintDok().getPDFDocumentForInvoice(idSaldkont);
		if(Objects.nonNull(pdf)) {
			view.showFileShowView(pdf);
		}else {
			view.showWarninig(getProxy().getTranslation("NO_RESULTS"));
		}
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.CreateInvoiceDocumentsEvent event) {
		callerEvent = event;
		view.closeView();
		// Uses the order filter without the PDF condition, so invoices without a generated PDF are
		// included.
		VSaldkont saldkontFilterData = getSaldkontFilterData();
		List<VSaldkont> orderInvoices = getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), saldkontFilterData);
		if(Utils.isNullOrEmpty(orderInvoices)) {
			view.showWarninig(getProxy().getTranslation("NO_RESULTS"));
			return;
		}
		if (orderInvoices.size() > 1) {
			view.showSaldkontSelectionView(saldkontFilterData);
		} else {
			view.showBatchPrintFormView(getBatchPrintForInvoice(orderInvoices.get(0)));
		}
	}
	
	/**
	 * Filters invoices by this order's id, limits them to the REGISTER, BY_POST and
	 * TRANSFER_INCOME types, and leaves out reversed transactions; a new object is built on every
	 * call.
	 */
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdFbOrder(fbOrder.getIdFbOrder());
		saldkontFilterData.setVrsteRacuna(Arrays.asList(Nknjizba.NknjizbaType.REGISTER.getCode(), Nknjizba.NknjizbaType.BY_POST.getCode(), Nknjizba.NknjizbaType.TRANSFER_INCOME.getCode()));
		saldkontFilterData.setExcludeReversedTransactions(true);
		return saldkontFilterData;
	}
	
	/**
	 * The batch print type and the print module both come from the invoice's record type. The
	 * report filter is the module's filter text with the invoice id appended, so filter F and id
	 * 42 give F42. The job is marked urgent and carries the invoice id, customer id and document
	 * number.
	 */
	private BatchPrint getBatchPrintForInvoice(VSaldkont saldkont) {
		PrintModuli.PrintModuleId printModuleId = PrintModuli.PrintModuleId.fromRecordType(saldkont.getRecordType());
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setVrsta(BatchPrint.BatchPrintType.fromRecordType(saldkont.getRecordType()).getCode());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setPrintModuleId(printModuleId.getCode());
		batchPrint.setReportFilter(printModuleId.getFilter() + saldkont.getSaldkontIdSaldkont());
		batchPrint.setId(saldkont.getSaldkontIdSaldkont());
		batchPrint.setIdKupca(saldkont.getSaldkontIdKupca());
		batchPrint.setDocumentNumber(saldkont.getSaldkontNRacuna());
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontSelectionSuccessEvent event) {
		// A selection that arrives before either invoice action has set callerEvent is ignored.
		if(Objects.isNull(callerEvent)) {
			return;
		}
		// isAssignableFrom is true when callerEvent's class is the event type or one of its
		// supertypes; any other caller does nothing.
		if(callerEvent.getClass().isAssignableFrom(InvoiceEvents.ShowPrintedDocumentEvent.class)) {
			getAndShowPdfForSaldkont(event.getEntity().getSaldkontIdSaldkont());
		} else if(callerEvent.getClass().isAssignableFrom(InvoiceEvents.CreateInvoiceDocumentsEvent.class)) {
			view.showBatchPrintFormView(getBatchPrintForInvoice(event.getEntity()));
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		// Closes the options window before opening the owner view for the order's owner id.
		view.closeView();
		view.showOwnerInfoView(fbOrder.getIdLastnika());
	}
}

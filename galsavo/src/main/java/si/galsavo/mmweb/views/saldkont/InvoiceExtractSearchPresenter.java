/*
 * Wires the invoice extract search window. The constructor sets the caption, builds the filter
 * form, adds a paged table below it and runs a first search. After that, search and clear button
 * events on the presenter event bus re-run the query or empty the filter fields.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class InvoiceExtractSearchPresenter extends BasePresenter {
	
	private InvoiceExtractSearchView view;
	private InvoiceExtractTablePresenter invoiceExtractTablePresenter;
	
	public InvoiceExtractSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceExtractSearchView view, VSaldkontIzpisek saldkontIzpisekFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		view.setViewCaption(proxy.getTranslation("FINANCIAL_DOCUMENTS"));
		// No data source map is passed; the form gets only the filter bean.
		view.init(saldkontIzpisekFilterData, null);
		
		// The table presenter receives the same filter object that was given to the form, so both
		// work on one shared filter instance.
		invoiceExtractTablePresenter = view.addInvoiceExtractTable(getProxy(), saldkontIzpisekFilterData);
		// init must run first so the filter form sits above the table in the layout; this first
		// search fills the table when the window opens.
		invoiceExtractTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleButtonSearchClickedEvent(ButtonSearchClickedEvent event) {
		// Restarts at the first page, so a new filter never shows an out-of-range page from an
		// earlier search.
		invoiceExtractTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleButtonClearClickedEvent(ButtonClearClickedEvent event) {
		// Clears only the form fields and does not run a search.
		view.clearAllFormFields();
	}

	public InvoiceExtractTablePresenter getInvoiceExtractTablePresenter() {
		return invoiceExtractTablePresenter;
	}

}

/*
 * Opens a window that lists exchange rows matching one filter. The constructor stores the view and
 * filter, sets a translated caption, has the view build and attach a lazy table for that filter,
 * and starts the first-page search; nothing in this class reloads the table afterwards.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VExchange;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class InvoicePaymentDataManagerPresenter extends BasePresenter{

	private InvoicePaymentDataManagerView view;
	private VExchange exchangeFilterData;
	private InvoicePaymentDataTablePresenter invoicePaymentDataTablePresenter;

	public InvoicePaymentDataManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			InvoicePaymentDataManagerView view, VExchange exchangeFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.exchangeFilterData = exchangeFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DETAIL_NP"));
		addOrRemoveComponents();
	}

	private void addOrRemoveComponents() {
		invoicePaymentDataTablePresenter = view.addInvoicePaymentDataTable(getProxy(), exchangeFilterData);
		// The table stays empty until this search runs.
		invoicePaymentDataTablePresenter.goToFirstPageAndSearch();
	}
}

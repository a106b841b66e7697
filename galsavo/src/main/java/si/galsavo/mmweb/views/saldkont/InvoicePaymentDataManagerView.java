/*
 * Contract the data-manager presenter drives: messages, closing, and building the exchange table,
 * which returns the presenter that owns that table.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VExchange;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoicePaymentDataManagerView extends BaseView {

	void showWarning(String message);
	
	void showError(String message);
	
	void closeView();

	InvoicePaymentDataTablePresenter addInvoicePaymentDataTable(ProxyData proxy, VExchange exchangeFilterData);
}

/*
 * Declares the view a presenter drives while closing saldkont entries against each other. It holds
 * invoice and payment tables, each paired with a table of the selected rows, total and balance
 * fields for each side, and tabs for issued and received documents. init receives the proxy data,
 * an invoice entry, a payment entry and the named list data sources.
 */
package si.galsavo.mmweb.views.saldkont;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SaldkontCloseView extends BaseView {
	void init(ProxyData proxyData, VSaldkont invoiceSaldkont, VSaldkont paymentSaldkont,
			Map<String, ListDataSource<?>> listDataSources);
	void showWarning(String errorMessage);
	void showError(String errorMessage);
	void showNotification(String infoMessage);
	void showQuestion(String senderId, String question);
	void closeView();
	void focusView();
	void selectIssuedTab();
	void selectReceivedTab();
	/**
	 * Each side has a table of candidates and a table of selected rows, and each table is filled
	 * by its own call.
	 */
	void updateInvoicesTable(List<VSaldkont> invoices);
	void updateSelectedInvoicesTable(List<VSaldkont> selectedInvoices);
	void updatePaymentsTable(List<VSaldkont> payments);
	void updateSelectedPaymentsTable(List<VSaldkont> selectedPayments);
	/**
	 * The balance fields can be hidden, while the total fields have only value setters.
	 */
	void setInvoicesBalanceFieldVisible(boolean visible);
	void setPaymentsBalanceFieldVisible(boolean visible);
	void setStoreInvoiceButtonVisible(boolean visible);
	void setPaymentButtonVisible(boolean visible);
	void setInvoicesTotalAmountFieldValue(BigDecimal value);
	void setInvoicesBalanceFieldValue(BigDecimal value);
	void setPaymentsTotalAmountFieldValue(BigDecimal value);
	void setPaymentsBalanceFieldValue(BigDecimal value);
	
	/**
	 * Returns the presenter of the opened invoice service view.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> classFrom, PaymentData paymentData);
	void showPaymentFormView(PaymentData paymentData);
}

/*
 * Contract that PrepaymentSelectionPresenter drives: it builds the view, fills the available and
 * used tables and their footers, hides the advance-payment button, and opens a payment form for a
 * new advance payment.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrepaymentSelectionView extends BaseView {

	public void init();
	public void setViewVisible(boolean visible);
	public void setAdvancePaymentButtonVisible(boolean visible);
	public void updateAvailablePrepaymentsTableData(List<PaymentData> availablePrepayments);
	public void updateUsedPrepaymentsTableData(List<PaymentData> usedPrepayments);
	public void setAvailablePrepaymentsTableFooterValues(Map<String, String> footerValues);
	public void setUsedPrepaymentsTableFooterValues(Map<String, String> footerValues);
	/**
	 * Receives the prefilled PaymentData built by the AdvancePaymentEvent handler.
	 */
	public void showPaymentFormView(PaymentData paymentData);
}

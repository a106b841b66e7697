/*
 * Lists what the options presenter needs from its window: closing it, messages and questions,
 * captions and states for the two reversal buttons, and opening the payment form.
 */
package si.galsavo.mmweb.views.register;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;

public interface RegisterTransactionClickOptionsView extends BaseView {

	void closeView();
	
	void showNotification(String notification);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showQuestion(String senderId, String question);
	
	void setReversalButtonCaption(String caption);

	void setReversalButtonEnabled(boolean enabled);
	
	void setReversalOfPaymentButtonEnabled(boolean enabled);
	
	void setReversalButtonVisible(boolean visible);
	
	void setReversalOfPaymentButtonVisible(boolean visible);
	
	/**
	 * Opens the payment form for the given data and returns that form's presenter.
	 */
	PaymentFormPresenter showPaymentFormView(PaymentData paymentData);

}

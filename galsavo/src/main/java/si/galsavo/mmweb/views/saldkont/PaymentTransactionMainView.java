/*
 * Screen operations the payment-transaction presenter drives: message and question dialogs,
 * shortcut and context menus, amount and apply forms, and creation of the two child panels, whose
 * presenters are returned to the caller.
 */
package si.galsavo.mmweb.views.saldkont;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTransactionMainView extends BaseView {

	void init();

	void showNotification(String message);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showQuestion(String senderId, String question);
	
	void closeView();

	/**
	 * Builds the external panel with the given filter data and returns the presenter that controls
	 * it.
	 */
	PaymentTransactionExternalPresenter addPaymentTransactionExternalView(ProxyData proxy, VPaymentTransaction paymentTransactionFilterData);
	
	PaymentTransactionInternalPresenter addPaymentTransactionInternalView(ProxyData proxy, VSaldkont saldkontFilterData);
	
	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);
	
	/**
	 * The id identifies the form in the NumberInsertedEvent raised when a number is entered.
	 */
	void showSimpleAmountFormView(String id, String viewCaption, String inputCaption, BigDecimal amount);
	
	/**
	 * Shows the selected saldkont records, with close amounts possibly prefilled, for applying a
	 * payment.
	 */
	void showPaymentApplyFormView(List<VSaldkont> applyList);

}

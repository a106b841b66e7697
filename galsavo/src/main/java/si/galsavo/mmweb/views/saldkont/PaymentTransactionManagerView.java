/*
 * Contract the manager presenter drives. On top of the search view it adds initView, messages and
 * yes/no questions, closing, row refresh, enabling the confirm button, and opening the context,
 * shortcut, column option and payment form views.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.UserShortcut;

public interface PaymentTransactionManagerView extends PaymentTransactionSearchView {

	void initView();
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void showInfo(String info);
	
	/**
	 * The senderId comes back with the dialog answer, so the presenter can tell which question was
	 * answered.
	 */
	void showQuestion(String senderId, String question);
	
	void closeView();
	
	void refreshTable();
	
	void setConfirmButtonEnabled(boolean enabled);
	
	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showTableColumnOptionsView(String columnId, FieldType fieldType);
	
	void showPaymentTransactionFormView(PaymentTransaction paymentTransaction);
}

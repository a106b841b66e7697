/*
 * Options window contract for one payment type: close, show messages, toggle the account button
 * and open the account form for a bookkeeping rule.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTypeQuickOptionsView extends BaseView {

	void closeView();
	
	void showWarning(String warning);
	
	void showError(String error);

	void setAccountButtonVisible(boolean visible);

	void showNotification(String notification);

	void showAccountFormView(PravilaKnjizenja pravilaKnjizenja);
}

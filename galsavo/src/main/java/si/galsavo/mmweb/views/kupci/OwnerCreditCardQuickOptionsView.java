/*
 * Contract the quick-options presenter uses to drive its window: closing it, showing messages,
 * toggling the log button and opening the act manager view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCreditCardQuickOptionsView extends BaseView {
	
	void closeView();
	void showNotification(String notification);
	void showWarning(String warning);
	void showQuestion(String senderId, String question);
	void setShowOwnerCreditCardLogButtonVisible(boolean visible);
	void showActManagerView(VAct actFilterData);
}

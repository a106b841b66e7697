/*
 * The contract OwnerAccountQuickOptionsPresenter uses to close the window, show messages, toggle
 * the log button and open the act manager.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerAccountQuickOptionsView extends BaseView {
	
	void closeView();
	
	void showNotification(String message);
	void showWarning(String warning);
	void showQuestion(String senderId, String message);
	
	void setShowOwnerAccountLogButtonVisible(boolean visible);
	
	void showActManagerView(VAct vAct);
}

/*
 * Declares what a presenter can ask of the voucher option menu: closing it, showing messages or a
 * question tagged with a sender ID, and toggling the write-off button.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mmweb.views.base.BaseView;

/**
 * View for the per-voucher option menu.
 */
public interface VoucherClickOptionsView extends BaseView {
	
	void closeView();
	
	void showNotification(String notification);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showQuestion(String senderId, String question);
	
	void setWriteOffButtonVisible(boolean visible);
	
}

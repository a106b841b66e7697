/*
 * Operations the document options presenter needs from its window: closing, messages, cancel and
 * reopen button visibility, and opening the cancel view for a prepared SDokument.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseDocumentClickOptionsView extends BaseView {
	
	void closeView();
	
	void showNotification(String message);

	void showWarning(String message);

	void showError(String message);

	void showQuestion(String senderId, String question);
	
	void setCancelButtonVisible(boolean visible);
	
	void showCancelWarehouseDocumentView(SDokument sDokument);
	
	void setReopenButtonVisible(boolean visible);
}

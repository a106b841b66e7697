/*
 * Operations the quick-options presenter calls on its window: closing it, showing messages,
 * toggling the receipt button and opening follow-up windows for owner info or a receipt.
 */
package si.galsavo.mmweb.views.purchaseorder;

import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mmweb.views.base.BaseView;

public interface PurchaseOrderQuickOptionsView extends BaseView {

	void closeView();
	
	void showNotification(String notification);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void setCreateReceiptButtonVisible(boolean visible);
	
	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);
	
	void showCreateReceiptFromPurchaseOrderView(PurchaseOrder purchaseOrder);
}

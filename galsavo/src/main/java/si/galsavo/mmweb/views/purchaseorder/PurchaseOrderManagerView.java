/*
 * Declares what the manager presenter needs from its window: initialising it, enabling and showing
 * the insert and edit buttons, and opening the form, owner, quick options and warehouse document
 * views.
 */
package si.galsavo.mmweb.views.purchaseorder;

import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.VPurchaseOrder;

public interface PurchaseOrderManagerView extends PurchaseOrderSearchView {

	public void initView();

	@Override
	public void closeView();

	public void setInsertPurchaseOrderButtonEnabled(boolean enabled);
	
	public void setEditPurchaseOrderButtonEnabled(boolean enabled);

	public void setInsertPurchaseOrderButtonVisible(boolean visible);
	
	/**
	 * Receives either a fresh unsaved order or an entity reloaded by id.
	 */
	public void showPurchaseOrderFormView(PurchaseOrder purchaseOrder);
	
	public void showOwnerInfoView(Long payerId);
	
	public void showPurchaseOrderQuickOptionsView(VPurchaseOrder purchaseOrder);
	
	public void showWarehouseDocumentFormView(SDokument warehouseDocument);
}

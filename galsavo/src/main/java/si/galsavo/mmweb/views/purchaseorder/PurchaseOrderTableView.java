/*
 * Declares the lazy table view contract for purchase order rows, adding a cell styling hook.
 */
package si.galsavo.mmweb.views.purchaseorder;

import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mmweb.views.search.LazyView;

public interface PurchaseOrderTableView extends LazyView<VPurchaseOrder>  {

	void addCellStyleGenerator();
	
}

/*
 * Adds one cell-styling hook to the lazy VPurchaseDetail table view.
 */
package si.galsavo.mmweb.views.purchaseorder;

import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mmweb.views.search.LazyView;

public interface PurchaseDetailTableView extends LazyView<VPurchaseDetail> {

	void addCellStyleGenerator();

}

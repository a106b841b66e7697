/*
 * Binds the purchase order table view to the shared lazy table implementation, passing the
 * presenter event bus and proxy unchanged to its superclass.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PurchaseOrderTableViewImpl extends LazyViewImpl<VPurchaseOrder> implements PurchaseOrderTableView {

	public PurchaseOrderTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}

}

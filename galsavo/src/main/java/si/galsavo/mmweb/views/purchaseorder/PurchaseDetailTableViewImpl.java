/*
 * Implements the VPurchaseDetail lazy table view by passing the presenter event bus and proxy to
 * LazyViewImpl. Its cell-style hook adds no styling of its own.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PurchaseDetailTableViewImpl extends LazyViewImpl<VPurchaseDetail> implements PurchaseDetailTableView {

	public PurchaseDetailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}

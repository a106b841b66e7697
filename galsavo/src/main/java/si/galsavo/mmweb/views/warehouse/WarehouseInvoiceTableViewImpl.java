/*
 * Lazy table view for invoice rows; it adds nothing to the generic lazy view beyond fixing the row
 * type and forwarding its constructor arguments.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSObracun;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseInvoiceTableViewImpl extends LazyViewImpl<VSObracun> implements WarehouseInvoiceTableView {

	public WarehouseInvoiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

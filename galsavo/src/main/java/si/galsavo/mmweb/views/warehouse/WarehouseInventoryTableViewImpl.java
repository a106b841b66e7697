/*
 * Concrete inventory table view whose table behaviour all comes from LazyViewImpl. The search
 * window gives it a bus that is private to it and its table presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseInventoryTableViewImpl extends LazyViewImpl<VSInventura> implements WarehouseInventoryTableView {
	
	public WarehouseInventoryTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

/*
 * Lazy table view for VSPromet rows; it hands the table bus and proxy to LazyViewImpl and adds no
 * behaviour of its own.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseTrafficTableViewImpl extends LazyViewImpl<VSPromet> implements WarehouseTrafficTableView {
	
	public WarehouseTrafficTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

/*
 * Lazy table view for VSLokacije rows; it passes the presenter bus and proxy to LazyViewImpl and
 * adds no behaviour.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseTableViewImpl extends LazyViewImpl<VSLokacije> implements WarehouseTableView {

	public WarehouseTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

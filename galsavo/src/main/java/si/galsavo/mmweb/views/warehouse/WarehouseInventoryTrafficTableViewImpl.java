/*
 * Lazy table view for inventory traffic rows; all table behaviour comes from the generic lazy
 * view, and this class only fixes the row type and passes its event bus and proxy up.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseInventoryTrafficTableViewImpl extends LazyViewImpl<VSInvPromet> implements WarehouseInventoryTrafficTableView {

	public WarehouseInventoryTrafficTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

/*
 * Concrete table view for VSRdPromet rows; all table building and paging behaviour is inherited
 * from LazyViewImpl.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseVariousTrafficTableViewImpl extends LazyViewImpl<VSRdPromet> implements WarehouseVariousTrafficTableView {
	
	/**
	 * Only passes the presenter bus and the proxy to the base class; the table is set up later,
	 * when the presenter calls `initView`.
	 */
	public WarehouseVariousTrafficTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

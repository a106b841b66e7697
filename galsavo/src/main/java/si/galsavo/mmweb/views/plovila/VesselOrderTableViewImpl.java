/*
 * Lazy table view for VPlovilaOrder rows; all behaviour comes from LazyViewImpl, and the bus
 * passed in is shared with the table's presenter.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselOrderTableViewImpl extends LazyViewImpl<VPlovilaOrder> implements VesselOrderTableView{
	
	public VesselOrderTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

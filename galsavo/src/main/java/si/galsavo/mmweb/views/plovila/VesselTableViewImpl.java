/*
 * Lazy-table window for vessel view rows. All table behaviour comes from the generic lazy view.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselTableViewImpl extends LazyViewImpl<VPlovila> implements VesselTableView {
	
	public VesselTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

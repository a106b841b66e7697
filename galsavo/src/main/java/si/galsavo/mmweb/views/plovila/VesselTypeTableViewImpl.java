/*
 * Lazy table view for Nntip rows; all behaviour comes from LazyViewImpl, given the presenter bus
 * and proxy.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselTypeTableViewImpl extends LazyViewImpl<Nntip> implements VesselTypeTableView {
	
	public VesselTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

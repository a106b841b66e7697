/*
 * Vaadin-side implementation of that table view; it only hands the presenter event bus and proxy
 * to LazyViewImpl.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselModelTypeTableViewImpl extends LazyViewImpl<Nntipp> implements VesselModelTypeTableView {

	public VesselModelTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

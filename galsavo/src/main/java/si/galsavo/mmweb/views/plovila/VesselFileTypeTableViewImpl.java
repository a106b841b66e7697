/*
 * Lazy table view for Nntippriloge records, created on its own event bus by
 * VesselFileTypeManagerViewImpl; all its behaviour comes from LazyViewImpl.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselFileTypeTableViewImpl extends LazyViewImpl<Nntippriloge> implements VesselFileTypeTableView {

	public VesselFileTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

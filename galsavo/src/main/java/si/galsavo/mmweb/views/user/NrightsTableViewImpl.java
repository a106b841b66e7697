/*
 * A concrete lazy table view for Nrights rows. All its behaviour comes from LazyViewImpl, and the
 * constructor only passes on the event bus and proxy.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class NrightsTableViewImpl extends LazyViewImpl<Nrights> implements NrightsTableView {
	
	public NrightsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

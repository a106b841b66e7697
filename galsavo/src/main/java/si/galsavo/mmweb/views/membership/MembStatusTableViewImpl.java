/*
 * Binds the generic lazy table view to Nnmembstatus so it fits MembStatusTableView. All behaviour
 * comes from LazyViewImpl, built with the presenter event bus and proxy.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MembStatusTableViewImpl extends LazyViewImpl<Nnmembstatus> implements MembStatusTableView {

	public MembStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

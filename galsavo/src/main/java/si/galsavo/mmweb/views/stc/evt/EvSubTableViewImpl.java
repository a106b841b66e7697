/*
 * A lazy table view bound to ScEvSub. All behaviour comes from LazyViewImpl; the constructor only
 * passes the bus and proxy through.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EvSubTableViewImpl extends LazyViewImpl<ScEvSub> implements EvSubTableView{
	
	public EvSubTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}

}

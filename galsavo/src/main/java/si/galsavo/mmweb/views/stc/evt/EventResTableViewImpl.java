/*
 * Table view for VScEventRes rows; all behaviour comes from LazyViewImpl, and the constructor only
 * passes the presenter bus and proxy on.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EventResTableViewImpl extends LazyViewImpl<VScEventRes> implements EventResTableView{

	public EventResTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

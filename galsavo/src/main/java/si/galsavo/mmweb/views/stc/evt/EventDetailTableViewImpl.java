/*
 * Lazy table view for event details; all behaviour comes from LazyViewImpl, with the presenter bus
 * and proxy passed through.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EventDetailTableViewImpl extends LazyViewImpl<ScEventDetail> implements EventDetailTableView{

	public EventDetailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

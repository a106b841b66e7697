/*
 * Event-typed lazy table view whose table building comes wholly from the generic base, given the
 * bus and proxy data.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EventsTableViewImpl extends LazyViewImpl<ScEvent> implements EventsTableView {

	public EventsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

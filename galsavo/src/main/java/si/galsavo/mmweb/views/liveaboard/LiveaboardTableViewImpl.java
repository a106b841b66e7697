/*
 * Liveaboard table view that takes all behaviour from the generic lazy view, bound to the event
 * bus shared with its table presenter.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class LiveaboardTableViewImpl extends LazyViewImpl<Liveaboard> implements LiveaboardTableView {

	public LiveaboardTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

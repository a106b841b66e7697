/*
 * Lazily loaded table view of FreeCraneTimeData that only passes its event bus and proxy to
 * LazyViewImpl.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.FreeCraneTimeData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FreeCraneTimeTableViewImpl extends LazyViewImpl<FreeCraneTimeData> implements FreeCraneTimeTableView {

	public FreeCraneTimeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

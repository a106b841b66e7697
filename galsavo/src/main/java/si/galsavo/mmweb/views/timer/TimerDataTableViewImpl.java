/*
 * Lazy table view for TimerData rows. All of its behaviour comes from LazyViewImpl, and the
 * constructor only passes the bus and proxy through.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class TimerDataTableViewImpl extends LazyViewImpl<TimerData> implements TimerDataTableView{
	
	public TimerDataTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

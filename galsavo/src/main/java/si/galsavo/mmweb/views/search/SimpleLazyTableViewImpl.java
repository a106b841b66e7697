/*
 * A lazy table view with no behaviour beyond its parent, built on the given presenter bus.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;

public class SimpleLazyTableViewImpl<T> extends LazyViewImpl<T> implements SimpleLazyTableView<T> {
	
	public SimpleLazyTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

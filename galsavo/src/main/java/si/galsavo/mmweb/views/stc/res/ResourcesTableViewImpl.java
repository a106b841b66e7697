/*
 * Concrete resource table view; table building and paging come entirely from the generic lazy view
 * wired to the given bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ResourcesTableViewImpl<T extends ScResource> extends LazyViewImpl<T> implements ResourcesTableView<T> {

	public ResourcesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy, Class<T> entityClass) {
		super(presenterEventBus, proxy);
	}

}

/*
 * Concrete lazy table view for Nnprivez rows. All loading, paging and table behaviour comes from
 * LazyViewImpl, with nothing specific to berths added.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthTableViewImpl extends LazyViewImpl<Nnprivez> implements BerthTableView {
	
	public BerthTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

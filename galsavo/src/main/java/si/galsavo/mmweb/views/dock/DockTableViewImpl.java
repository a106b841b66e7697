/*
 * The lazy table view for Nnpomol rows; all of its behaviour comes from LazyViewImpl. In
 * DockSearchViewImpl.addDockTable it receives a private bus created for each table.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DockTableViewImpl extends LazyViewImpl<Nnpomol> implements DockTableView {

	public DockTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

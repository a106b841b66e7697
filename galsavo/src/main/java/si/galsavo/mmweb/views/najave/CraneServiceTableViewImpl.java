/*
 * Concrete service table view. All table behavior comes from LazyViewImpl; this class only fixes
 * the row type to VNajaveService and passes the event bus and proxy through.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CraneServiceTableViewImpl extends LazyViewImpl<VNajaveService> implements CraneServiceTableView {
	
	public CraneServiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

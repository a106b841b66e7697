/*
 * Lazy table view for VBerthOwner rows; LazyViewImpl supplies all behaviour, and the constructor
 * only passes on the bus and proxy.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthOwnerTableViewImpl extends LazyViewImpl<VBerthOwner> implements BerthOwnerTableView {

	public BerthOwnerTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

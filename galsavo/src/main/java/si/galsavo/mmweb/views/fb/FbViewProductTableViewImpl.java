/*
 * Table window for VFbViewProduct rows; its behaviour comes from LazyViewImpl, and the constructor
 * only passes the bus and proxy up.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbViewProductTableViewImpl extends LazyViewImpl<VFbViewProduct> implements FbViewProductTableView {

	public FbViewProductTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

/*
 * Lazy table view for material groups that relies entirely on LazyViewImpl; the presenter bus
 * passed in is the one its table presenter uses.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseMaterialGroupTableViewImpl extends LazyViewImpl<SGrupe> implements WarehouseMaterialGroupTableView {

	public WarehouseMaterialGroupTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

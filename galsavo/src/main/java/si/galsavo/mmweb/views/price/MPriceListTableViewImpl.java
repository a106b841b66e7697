/*
 * Lazy price-list table view built on LazyViewImpl with the given presenter bus; it adds nothing
 * to the base class except an empty styling hook.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MPriceListTableViewImpl extends LazyViewImpl<MPriceList> implements MPriceListTableView {

	public MPriceListTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		//no cellStyleGeneratorImpl
	}

}

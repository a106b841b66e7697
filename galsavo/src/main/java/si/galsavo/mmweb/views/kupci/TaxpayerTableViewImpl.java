/*
 * Taxpayer table view built entirely by LazyViewImpl; the constructor only forwards the event bus
 * and proxy.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class TaxpayerTableViewImpl extends LazyViewImpl<VTaxpayer> implements TaxpayerTableView {
	
	public TaxpayerTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

/*
 * Lazy table view for VRacunData rows with no behaviour of its own; everything comes from
 * LazyViewImpl with the given presenter bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InvoiceDataTableViewImpl extends LazyViewImpl<VRacunData> implements InvoiceDataTableView {

	public InvoiceDataTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

/*
 * Lazy PaymentData table view that inherits its table and paging behaviour from LazyViewImpl; its
 * addCellStyleGenerator adds no styling.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InvoiceServiceTableViewImpl extends LazyViewImpl<PaymentData> implements InvoiceServiceTableView {

	public InvoiceServiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxy) {}
}

/*
 * Table view for exchange rows; all of its behaviour comes from the generic lazy view, built with
 * the table's own event bus and the proxy.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VExchange;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InvoicePaymentDataTableViewImpl extends LazyViewImpl<VExchange> implements InvoicePaymentDataTableView {

	public InvoicePaymentDataTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}
}

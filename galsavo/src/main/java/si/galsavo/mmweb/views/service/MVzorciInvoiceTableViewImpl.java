/*
 * Provides the MVzorciInvoice table view entirely through LazyViewImpl, adding only a style hook
 * that does nothing.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MVzorciInvoice;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MVzorciInvoiceTableViewImpl extends LazyViewImpl<MVzorciInvoice> implements MVzorciInvoiceTableView {

	/**
	 * Hands the event bus and proxy data to LazyViewImpl unchanged; this class keeps no state of
	 * its own.
	 */
	public MVzorciInvoiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Calling this installs no cell style generator.
	 */
	@Override
	public void addTableCellStyleGenerator() {
		//no generator
	}

}

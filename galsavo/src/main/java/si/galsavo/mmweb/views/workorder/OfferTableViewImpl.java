/*
 * Lazy proforma invoice table whose cells are styled by ProformaInvoiceTableCellStyleGenerator,
 * built with the colouring flag the presenter passes.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ProformaInvoiceTableCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OfferTableViewImpl extends LazyViewImpl<ProformaInvoiceData> implements OfferTableView {

	public OfferTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator(boolean colorReadAndUnreadEntries) {
		// Each call makes a new generator that replaces the previous one, so calling again with a
		// different flag switches the colouring.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ProformaInvoiceTableCellStyleGenerator(colorReadAndUnreadEntries));
	}

}

/*
 * Lazy-loading offer table whose rows are proforma invoice data; its only addition is a cell style
 * generator.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ProformaInvoiceTableCellStyleGenerator;
import si.galsavo.mmweb.views.workorder.OfferTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OfferTableViewImplMobile extends LazyViewImplMobile<ProformaInvoiceData> implements OfferTableView {

	public OfferTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCellStyleGenerator(boolean colorReadAndUnreadEntries) {
		// The flag goes straight to the generator and tells it whether read and unread entries are
		// coloured differently.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ProformaInvoiceTableCellStyleGenerator(colorReadAndUnreadEntries));
	}
}

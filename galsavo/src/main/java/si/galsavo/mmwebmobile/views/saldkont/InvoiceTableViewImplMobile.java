/*
 * Mobile lazily loaded table view over VSaldkont rows, with the table supplied by the
 * LazyViewImplMobile base. It adds one behaviour: a SaldkontCellStyleGenerator, built from the
 * given proxy data, styles the inner custom table's cells.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.views.saldkont.InvoiceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class InvoiceTableViewImplMobile extends LazyViewImplMobile<VSaldkont> implements InvoiceTableView {
	
	public InvoiceTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}
	
	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// Reaches through the lazy wrapper to its inner custom table, replacing any cell style
		// generator set there before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData));
	}

}

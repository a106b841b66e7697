/*
 * A mobile lazy-loading table of VSaldkont rows built on LazyViewImplMobile. Its only addition
 * styles the cells of the inner table.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontCellStyleGenerator;
import si.galsavo.mmweb.views.saldkont.InvoiceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class SaldkontTableViewImplMobile extends LazyViewImplMobile<VSaldkont> implements InvoiceTableView {
	
	public SaldkontTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// A SaldkontCellStyleGenerator built from the given proxy data replaces any generator set
		// earlier on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontCellStyleGenerator(proxyData));
	}

}

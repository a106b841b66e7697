/*
 * Mobile table view for invoice extract rows. All behaviour comes from LazyViewImplMobile typed to
 * VSaldkontIzpisek, and the search view places its lazy table in the results tab.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class InvoiceExtractTableViewImplMobile extends LazyViewImplMobile<VSaldkontIzpisek> implements InvoiceExtractTableView {

	public InvoiceExtractTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

/*
 * Lazily paged extract table view; all of its behaviour comes from LazyViewImpl, which this class
 * only types to extract rows.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InvoiceExtractTableViewImpl extends LazyViewImpl<VSaldkontIzpisek> implements InvoiceExtractTableView {

	public InvoiceExtractTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

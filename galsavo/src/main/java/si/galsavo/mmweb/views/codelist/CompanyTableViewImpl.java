/*
 * Lazy table view for Nnfirma rows; all its behaviour comes from LazyViewImpl, and the constructor
 * only passes on the bus and proxy.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CompanyTableViewImpl extends LazyViewImpl<Nnfirma> implements CompanyTableView {

	public CompanyTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

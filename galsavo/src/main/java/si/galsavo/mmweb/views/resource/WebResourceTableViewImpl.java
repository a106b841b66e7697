/*
 * Lazy table view for web resource rows; all table behaviour comes from LazyViewImpl.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WebResourceTableViewImpl extends LazyViewImpl<VWebResource> implements WebResourceTableView {

	/**
	 * The bus passed here is the table's own local bus, shared with its presenter.
	 */
	public WebResourceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

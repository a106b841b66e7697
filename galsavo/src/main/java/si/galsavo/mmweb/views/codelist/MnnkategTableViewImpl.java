/*
 * Lazy table view for MNnkateg rows; all behaviour comes from LazyViewImpl, and the constructor
 * only passes on the presenter event bus and proxy.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MnnkategTableViewImpl extends LazyViewImpl<MNnkateg> implements MnnkategTableView {

	public MnnkategTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

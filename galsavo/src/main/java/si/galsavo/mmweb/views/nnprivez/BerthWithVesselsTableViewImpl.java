/*
 * Concrete lazily loaded table view for berth-with-vessels search results; it adds nothing of its
 * own and only hands the presenter event bus and proxy to LazyViewImpl.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthWithVesselsTableViewImpl extends LazyViewImpl<BerthWithVesselsSearchResultData> implements BerthWithVesselsTableView {

	public BerthWithVesselsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

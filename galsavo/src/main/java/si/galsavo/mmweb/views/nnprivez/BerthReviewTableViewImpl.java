/*
 * Lazy table view for berth-review rows that gets all its behavior from LazyViewImpl, passing only
 * the presenter bus and proxy to it.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthReviewTableViewImpl extends LazyViewImpl<VPreglediPrivez> implements BerthReviewTableView {

	public BerthReviewTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

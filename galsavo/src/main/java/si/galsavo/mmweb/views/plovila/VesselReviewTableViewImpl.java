/*
 * Lazy table view for vessel review rows. It adds nothing to LazyViewImpl, and its constructor
 * only passes the event bus and proxy through.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselReviewTableViewImpl extends LazyViewImpl<VPregledi> implements VesselReviewTableView {

	public VesselReviewTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

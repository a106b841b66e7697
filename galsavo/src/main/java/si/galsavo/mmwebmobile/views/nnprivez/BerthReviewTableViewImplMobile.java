/*
 * Mobile lazy-loading table view for VPreglediPrivez rows; LazyViewImplMobile supplies all table
 * behaviour, and the constructor only forwards the event bus and proxy.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthReviewTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BerthReviewTableViewImplMobile extends LazyViewImplMobile<VPreglediPrivez> implements BerthReviewTableView {
	
	public BerthReviewTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

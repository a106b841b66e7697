/*
 * Provides a lazily loaded table of VPregledi rows on mobile, taking all of its behavior from
 * LazyViewImplMobile. The review search screen places it in its results tab.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselReviewTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselReviewTableViewImplMobile extends LazyViewImplMobile<VPregledi> implements VesselReviewTableView {
	
	public VesselReviewTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

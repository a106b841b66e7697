/*
 * Provides a lazily loaded table of VPlovila rows on mobile, taking all of its behavior from
 * LazyViewImplMobile.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselTableViewImplMobile extends LazyViewImplMobile<VPlovila> implements VesselTableView {
	
	public VesselTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

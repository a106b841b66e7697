/*
 * Mobile table view for vessel contact person rows: it adds nothing of its own, so all its
 * lazy-loading table behaviour comes from LazyViewImplMobile, which gets the presenter event bus
 * and proxy unchanged.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselContactPersonTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselContactPersonTableViewImplMobile extends LazyViewImplMobile<VKontOsbPlovila> implements VesselContactPersonTableView {

	public VesselContactPersonTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

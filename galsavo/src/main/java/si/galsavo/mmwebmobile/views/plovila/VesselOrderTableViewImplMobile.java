/*
 * Mobile table view for VPlovilaOrder rows that adds nothing to LazyViewImplMobile beyond
 * implementing VesselOrderTableView; VesselOrderManagerViewImplMobile builds it on a local event
 * bus.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselOrderTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselOrderTableViewImplMobile extends LazyViewImplMobile<VPlovilaOrder> implements VesselOrderTableView {

	public VesselOrderTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

/*
 * Lists VPlovilaMotor rows in a lazily loaded mobile table, with all its behaviour inherited from
 * LazyViewImplMobile. VesselMotorManagerViewImplMobile builds it on a private bus and shows its
 * table.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselMotorTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselMotorTableViewImplMobile extends LazyViewImplMobile<VPlovilaMotor> implements VesselMotorTableView {

	public VesselMotorTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

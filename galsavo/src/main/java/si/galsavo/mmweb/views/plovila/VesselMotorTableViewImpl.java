/*
 * Implements the vessel motor table view by handing its presenter bus and proxy to the generic
 * lazy view and adding nothing else.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselMotorTableViewImpl extends LazyViewImpl<VPlovilaMotor> implements VesselMotorTableView {
	
	public VesselMotorTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

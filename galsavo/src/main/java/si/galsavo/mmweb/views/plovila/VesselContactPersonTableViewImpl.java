/*
 * Table view for contact-person rows; all table behaviour comes from LazyViewImpl, and this class
 * only passes the presenter bus and proxy through.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselContactPersonTableViewImpl extends LazyViewImpl<VKontOsbPlovila> implements VesselContactPersonTableView {
	
	public VesselContactPersonTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

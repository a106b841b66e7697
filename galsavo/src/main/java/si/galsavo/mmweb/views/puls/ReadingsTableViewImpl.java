/*
 * Lazy table view for VPlsReading rows that only binds the generic lazy view to that entity; the
 * bus it is given is the one its presenter listens on.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ReadingsTableViewImpl extends LazyViewImpl<VPlsReading> implements ReadingsTableView {
	
	public ReadingsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

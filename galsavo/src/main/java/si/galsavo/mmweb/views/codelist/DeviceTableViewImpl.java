/*
 * Lazy table view for Device rows; all table behavior comes from LazyViewImpl, built with the
 * given event bus and proxy.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Device;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DeviceTableViewImpl extends LazyViewImpl<Device> implements DeviceTableView {

	public DeviceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

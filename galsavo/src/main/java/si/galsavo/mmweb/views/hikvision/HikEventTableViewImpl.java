/*
 * Binds the generic lazy table implementation to VHikEvent rows. All table behaviour is inherited,
 * and the constructor only passes on the bus and proxy.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VHikEvent;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class HikEventTableViewImpl extends LazyViewImpl<VHikEvent> implements HikEventTableView {

	public HikEventTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

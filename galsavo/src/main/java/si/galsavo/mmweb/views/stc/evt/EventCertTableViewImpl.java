/*
 * Concrete lazy table view for event certificates; all behaviour comes from LazyViewImpl, bound to
 * the table's own bus and the view proxy.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EventCertTableViewImpl extends LazyViewImpl<ScEventCertificate> implements EventCertTableView{
	
	public EventCertTableViewImpl(EventBus presenterEventBus,ProxyViewData proxy) {	
		super(presenterEventBus, proxy);
	}
	
}

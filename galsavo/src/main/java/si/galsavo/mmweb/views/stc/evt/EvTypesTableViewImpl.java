/*
 * Concrete lazy table view for event types; all behaviour comes from LazyViewImpl, bound to the
 * table's own bus and the view proxy.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EvTypesTableViewImpl extends LazyViewImpl<ScEvType>implements EvTypesTableView {

	public EvTypesTableViewImpl(EventBus presenterEventBus,ProxyViewData proxy) {	
		super(presenterEventBus, proxy);
	}
}

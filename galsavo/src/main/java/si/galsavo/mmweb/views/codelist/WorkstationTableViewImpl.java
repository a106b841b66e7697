/*
 * Lazy table view for workstations that adds nothing to LazyViewImpl; the search window creates it
 * with a private event bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkstationTableViewImpl extends LazyViewImpl<Workstation> implements WorkstationTableView {

	public WorkstationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

/*
 * Lazy table view for location-file records; all table behaviour comes from LazyViewImpl, and this
 * class only fixes the row type and passes the bus and proxy through.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class LocationFilesTableViewImpl extends LazyViewImpl<NnlocationFiles> implements LocationFilesTableView {

	public LocationFilesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

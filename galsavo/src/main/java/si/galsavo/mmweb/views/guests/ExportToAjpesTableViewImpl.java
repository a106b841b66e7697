/*
 * Lazy table view for check-in date rows. All of its behaviour comes from LazyViewImpl, built with
 * the table's own bus and the view proxy.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.GuestCheckInDateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ExportToAjpesTableViewImpl extends LazyViewImpl<GuestCheckInDateData> implements ExportToAjpesTableView {
	
	public ExportToAjpesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

/*
 * Lazy table view for NtipRezervac rows; every table behaviour comes from LazyViewImpl, and the
 * manager window places its table in the layout.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ReservationTypeTableViewImpl extends LazyViewImpl<NtipRezervac> implements ReservationTypeTableView {

	public ReservationTypeTableViewImpl(EventBus viewEventBus, ProxyViewData proxy) {
		super(viewEventBus, proxy);
	}
	
}

package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

/**
 * Concrete lazy table view for reservation kinds; all table behaviour comes from the generic lazy
 * view base, given the presenter bus and proxy.
 */
public class ReservationKindTableViewImpl extends LazyViewImpl<NvrstaRezervac>implements ReservationKindTableView {

	public ReservationKindTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

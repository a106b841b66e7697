/*
 * Binds the generic lazy table view to VPrijave rows, so RegistrationTablePresenter gets a
 * concrete registration table.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RegistrationTableViewImpl extends LazyViewImpl<VPrijave> implements RegistrationTableView {
	
	public RegistrationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

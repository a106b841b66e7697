/*
 * LazyViewImpl bound to VRacuniKupcev. It only forwards the presenter event bus and proxy to the
 * base constructor, so all table behaviour comes from LazyViewImpl.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerAccountTableViewImpl extends LazyViewImpl<VRacuniKupcev> implements OwnerAccountTableView {

	public OwnerAccountTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

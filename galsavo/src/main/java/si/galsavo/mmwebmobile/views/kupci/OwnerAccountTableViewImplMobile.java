/*
 * Supplies the owner-account table view by inheriting all lazy table behaviour from
 * LazyViewImplMobile, typed to VRacuniKupcev rows. It only passes the bus and proxy on to that
 * base.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerAccountTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerAccountTableViewImplMobile extends LazyViewImplMobile<VRacuniKupcev> implements OwnerAccountTableView {

	public OwnerAccountTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

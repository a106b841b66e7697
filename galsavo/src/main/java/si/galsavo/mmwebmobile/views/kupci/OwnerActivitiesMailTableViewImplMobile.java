/*
 * Supplies the owner activity mail table view. All lazy table behaviour comes from
 * LazyViewImplMobile, typed to VActivitiesMail rows, and the constructor only passes the bus and
 * proxy on.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerActivitiesMailTableViewImplMobile extends LazyViewImplMobile<VActivitiesMail> implements OwnerActivitiesMailTableView {

	public OwnerActivitiesMailTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

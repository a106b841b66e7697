/*
 * Mobile table view for customer activity rows. All its behaviour comes from LazyViewImplMobile
 * typed to VKupciActivity, and the constructor only passes on the event bus and proxy, which is
 * the local bus when the search view builds it.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerActivityTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerActivityTableViewImplMobile extends LazyViewImplMobile<VKupciActivity> implements OwnerActivityTableView {

	public OwnerActivityTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

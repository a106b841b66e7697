/*
 * Mobile table view of owner types (VKupciVrsta rows) that inherits all its lazy table behaviour;
 * OwnerTypesManagerViewImplMobile builds it on a private event bus and places its table.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerTypesTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

@SuppressWarnings("serial")
public class OwnerTypesTableViewImplMobile extends LazyViewImplMobile<VKupciVrsta> implements OwnerTypesTableView {

	public OwnerTypesTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

/*
 * A mobile result table for the vessel-owner search. LazyViewImplMobile, typed to VKupciPlovila,
 * supplies the lazy table, and this class adds only an empty cell-style hook.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class VesselOwnerTableViewImplMobile extends LazyViewImplMobile<VKupciPlovila> implements VesselOwnerTableView {

	public VesselOwnerTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}

}

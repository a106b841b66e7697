/*
 * Lazy-loading mobile table view for register closure rows. Its paging and display come from the
 * generic lazy view typed to the closure entity. The search view creates it with a local event
 * bus.
 */
package si.galsavo.mmwebmobile.views.register;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.register.RegisterClosureTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class RegisterClosureTableViewImplMobile extends LazyViewImplMobile<VZakljucekBlagajne> implements RegisterClosureTableView {

	public RegisterClosureTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * No cell style generator is added, so the table keeps its default cell styling.
	 */
	@Override
	public void addCellStyleGenerator() {
	}
}

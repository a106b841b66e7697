/*
 * Mobile lazy-loading table for VSPromet rows; all behaviour comes from the shared lazy view, and
 * this class only fixes the row type and the view interface.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.warehouse.WarehouseTrafficTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WarehouseTrafficTableViewImplMobile extends LazyViewImplMobile<VSPromet> implements WarehouseTrafficTableView {

	public WarehouseTrafficTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

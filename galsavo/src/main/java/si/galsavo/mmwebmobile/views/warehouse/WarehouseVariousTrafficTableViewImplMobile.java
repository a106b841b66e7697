/*
 * Mobile lazy table of VSRdPromet rows; it only forwards its constructor arguments, so all table
 * behaviour comes from LazyViewImplMobile, and unlike the document table it sets no cell style
 * generator.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousTrafficTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WarehouseVariousTrafficTableViewImplMobile extends LazyViewImplMobile<VSRdPromet> implements WarehouseVariousTrafficTableView {

	public WarehouseVariousTrafficTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

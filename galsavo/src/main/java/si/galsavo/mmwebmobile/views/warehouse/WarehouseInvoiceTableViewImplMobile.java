/*
 * Mobile lazy-loading table for VSObracun rows; all behaviour comes from the shared lazy view, and
 * this class only fixes the row type and the view interface.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSObracun;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.warehouse.WarehouseInvoiceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WarehouseInvoiceTableViewImplMobile extends LazyViewImplMobile<VSObracun> implements WarehouseInvoiceTableView {

	public WarehouseInvoiceTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

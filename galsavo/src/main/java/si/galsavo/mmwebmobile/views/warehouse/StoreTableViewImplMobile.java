/*
 * Mobile store table view: all behaviour comes from LazyViewImplMobile with PaymentData rows, and
 * the constructor only passes the event bus and proxy up.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.warehouse.StoreTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class StoreTableViewImplMobile extends LazyViewImplMobile<PaymentData> implements StoreTableView {

	public StoreTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

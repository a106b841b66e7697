/*
 * View implementation for the PaymentData table; its behaviour comes from LazyViewImpl, which
 * receives the presenter event bus and the view proxy unchanged.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class StoreTableViewImpl extends LazyViewImpl<PaymentData> implements StoreTableView{

	public StoreTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

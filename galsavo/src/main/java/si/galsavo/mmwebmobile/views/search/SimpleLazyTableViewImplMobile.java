/*
 * Mobile lazy table view that adds nothing to LazyViewImplMobile beyond the SimpleLazyTableView
 * type; its table is still built by initView.
 */
package si.galsavo.mmwebmobile.views.search;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.search.SimpleLazyTableView;

public class SimpleLazyTableViewImplMobile<T> extends LazyViewImplMobile<T> implements SimpleLazyTableView<T> {
	
	public SimpleLazyTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

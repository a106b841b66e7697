/*
 * Lazy-loading mobile table of VNcard rows. All table behaviour comes from LazyViewImplMobile, and
 * this class adds no cell style generator of its own.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovilakupci.CardTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class CardTableViewImplMobile extends LazyViewImplMobile<VNcard> implements CardTableView {

	public CardTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}

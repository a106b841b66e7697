/*
 * Mobile lazy table of BerthWithVesselsSearchResultData rows with nothing beyond the base class.
 * BerthWithVesselsSearchViewImplMobile creates it on a local event bus for its table presenter.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthWithVesselsTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BerthWithVesselsTableViewImplMobile extends LazyViewImplMobile<BerthWithVesselsSearchResultData> implements BerthWithVesselsTableView {

	public BerthWithVesselsTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

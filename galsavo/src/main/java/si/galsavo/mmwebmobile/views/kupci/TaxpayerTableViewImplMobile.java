/*
 * Mobile taxpayer result table that gets all its lazy table behavior from LazyViewImplMobile typed
 * to VTaxpayer, adding only the TaxpayerTableView type so the taxpayer table presenter can drive
 * it.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.TaxpayerTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class TaxpayerTableViewImplMobile extends LazyViewImplMobile<VTaxpayer> implements TaxpayerTableView {

	public TaxpayerTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

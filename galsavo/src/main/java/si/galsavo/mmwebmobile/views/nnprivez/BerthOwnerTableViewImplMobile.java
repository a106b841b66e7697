/*
 * Mobile lazy-loading table view for VBerthOwner rows; all table behaviour comes from
 * LazyViewImplMobile, and the constructor only hands the presenter event bus and proxy to it.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BerthOwnerTableViewImplMobile extends LazyViewImplMobile<VBerthOwner> implements BerthOwnerTableView {
	
	public BerthOwnerTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

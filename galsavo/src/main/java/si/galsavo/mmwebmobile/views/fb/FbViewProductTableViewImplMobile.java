/*
 * Provides the lazy-loading mobile table for view products; it adds nothing to the generic lazy
 * view beyond its entity type and the table view interface.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbViewProductTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class FbViewProductTableViewImplMobile extends LazyViewImplMobile<VFbViewProduct> implements FbViewProductTableView {

	public FbViewProductTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

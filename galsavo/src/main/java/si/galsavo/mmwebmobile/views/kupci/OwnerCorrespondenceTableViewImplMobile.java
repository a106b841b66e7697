/*
 * Binds the generic lazy-loading mobile table view to VKupciCorrespondence rows so it fulfils
 * OwnerCorrespondenceTableView; all behaviour, including the lazy table, comes from
 * LazyViewImplMobile.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class OwnerCorrespondenceTableViewImplMobile extends LazyViewImplMobile<VKupciCorrespondence> implements OwnerCorrespondenceTableView {

	public OwnerCorrespondenceTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

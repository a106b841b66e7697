/*
 * Table view for VNajaveService rows that adds nothing to the lazy mobile table base. Its
 * constructor only hands the bus and proxy data to LazyViewImplMobile.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.najave.CraneServiceTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class CraneServiceTableViewImplMobile extends LazyViewImplMobile<VNajaveService> implements CraneServiceTableView {	

	public CraneServiceTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

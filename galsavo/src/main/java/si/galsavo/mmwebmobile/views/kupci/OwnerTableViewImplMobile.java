/*
 * Mobile owner table view (Kupci rows) that takes all its lazy table behaviour from
 * LazyViewImplMobile and gives addCellStyleGenerator an empty body, so no cell styles are set
 * here.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

@SuppressWarnings("serial")
public class OwnerTableViewImplMobile extends LazyViewImplMobile<Kupci> implements OwnerTableView {

	public OwnerTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}

}

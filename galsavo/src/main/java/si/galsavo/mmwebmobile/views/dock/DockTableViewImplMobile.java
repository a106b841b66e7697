/*
 * Mobile lazy-loading table view for Nnpomol rows; it passes the entity class and the property
 * "sifra" to the shared lazy base view.
 */
package si.galsavo.mmwebmobile.views.dock;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.dock.DockTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class DockTableViewImplMobile extends LazyViewImplMobile<Nnpomol> implements DockTableView {

	public DockTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, Nnpomol.class, "sifra");
	}
}

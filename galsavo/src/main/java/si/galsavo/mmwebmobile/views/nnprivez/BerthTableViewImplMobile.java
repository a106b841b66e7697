/*
 * Mobile lazy table of Nnprivez rows that adds nothing to the base class but its constructor
 * arguments.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BerthTableViewImplMobile extends LazyViewImplMobile<Nnprivez> implements BerthTableView {

	public BerthTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// Unlike the other table views here, it passes the row class and the property name
		// "idPrivez" to the base constructor.
		super(presenterEventBus, proxy, Nnprivez.class, "idPrivez");
	}
}

/*
 * Table view for FreeCraneTimeData rows with no behavior of its own. All of its behavior comes
 * from LazyViewImplMobile, which is given the bus and proxy data.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.FreeCraneTimeData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.najave.FreeCraneTimeTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class FreeCraneTimeTableViewImplMobile extends LazyViewImplMobile<FreeCraneTimeData> implements FreeCraneTimeTableView {

	public FreeCraneTimeTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

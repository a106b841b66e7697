/*
 * Lazy table view for ScRTProp rows. LazyViewImpl supplies all the table behaviour, and this class
 * only fixes the row type and passes the bus and proxy on.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RTPropsTableViewImpl extends LazyViewImpl<ScRTProp> implements RTPropsTableView {

	public RTPropsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

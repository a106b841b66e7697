/*
 * Concrete resource-type table view; table building and paging come entirely from the generic lazy
 * view wired to the given bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ResTypesTableViewImpl extends LazyViewImpl<ScResType> implements ResTypesTableView {

	public ResTypesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

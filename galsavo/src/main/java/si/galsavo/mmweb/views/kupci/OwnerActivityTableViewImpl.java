/*
 * Concrete table view for VKupciActivity rows; LazyViewImpl supplies all of its behaviour, and the
 * constructor only passes the presenter event bus and proxy up.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerActivityTableViewImpl extends LazyViewImpl<VKupciActivity> implements OwnerActivityTableView {

	public OwnerActivityTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

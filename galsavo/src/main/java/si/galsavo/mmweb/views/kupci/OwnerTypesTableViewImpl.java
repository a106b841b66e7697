/*
 * An owner-type table view that reuses the generic lazy table unchanged. It only fixes the row
 * type to VKupciVrsta.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerTypesTableViewImpl extends LazyViewImpl<VKupciVrsta> implements OwnerTypesTableView {

	public OwnerTypesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

/*
 * Concrete table view for VKupciCorrespondence rows. All of its behaviour comes from LazyViewImpl,
 * and the constructor only passes on the event bus and proxy data.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerCorrespondenceTableViewImpl extends LazyViewImpl<VKupciCorrespondence> implements OwnerCorrespondenceTableView {

	public OwnerCorrespondenceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

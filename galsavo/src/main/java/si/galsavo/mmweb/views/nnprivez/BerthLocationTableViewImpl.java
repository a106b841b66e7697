/*
 * Concrete Nnobjekt table that inherits all of its lazy paging and rendering from LazyViewImpl.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthLocationTableViewImpl extends LazyViewImpl<Nnobjekt> implements BerthLocationTableView {

	public BerthLocationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

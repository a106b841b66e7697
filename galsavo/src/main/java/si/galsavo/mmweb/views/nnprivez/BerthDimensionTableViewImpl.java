/*
 * A berth dimension table view whose behaviour all comes from LazyViewImpl; it only passes the
 * presenter event bus and the view proxy on to it.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthDimensionTableViewImpl extends LazyViewImpl<BerthDimension> implements BerthDimensionTableView {

	public BerthDimensionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

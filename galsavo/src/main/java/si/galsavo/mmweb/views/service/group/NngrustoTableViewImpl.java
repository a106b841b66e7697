/*
 * Lazy table view for VNngrusto rows whose behaviour comes from LazyViewImpl.
 * addCellStyleGenerator, which the table presenter calls once at construction, leaves the cell
 * styling unchanged.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNngrusto;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class NngrustoTableViewImpl extends LazyViewImpl<VNngrusto> implements NngrustoTableView {

	public NngrustoTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}

/*
 * Lazy NnprivezType table view that takes all of its behaviour from LazyViewImpl. Its cell style
 * generator hook does nothing.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthTypeTableViewImpl extends LazyViewImpl<NnprivezType> implements BerthTypeTableView {

	public BerthTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {}

}

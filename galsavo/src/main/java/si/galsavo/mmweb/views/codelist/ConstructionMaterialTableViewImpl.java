/*
 * Lazy table view for NnkonsMat rows; it adds nothing to LazyViewImpl and only passes the bus and
 * proxy on to it.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ConstructionMaterialTableViewImpl extends LazyViewImpl<NnkonsMat> implements ConstructionMaterialTableView {

	public ConstructionMaterialTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}

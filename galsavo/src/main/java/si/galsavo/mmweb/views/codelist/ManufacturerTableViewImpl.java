/*
 * Manufacturer-typed lazy table view. All of its behaviour comes from the generic lazy view base,
 * built on the bus passed in, which the manager window creates privately for this table and its
 * presenter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ManufacturerTableViewImpl extends LazyViewImpl<Nnproizvajalec> implements ManufacturerTableView {
	
	public ManufacturerTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

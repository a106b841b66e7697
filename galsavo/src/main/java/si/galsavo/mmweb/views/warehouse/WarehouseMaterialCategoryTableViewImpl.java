/*
 * Category table view whose behaviour all comes from LazyViewImpl; the search window creates it
 * with a bus of its own, shared with the table presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseMaterialCategoryTableViewImpl extends LazyViewImpl<SCategory> implements WarehouseMaterialCategoryTableView {
	
	public WarehouseMaterialCategoryTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

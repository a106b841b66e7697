/*
 * Lazy table view for VDataImportCategory rows; all behaviour comes from LazyViewImpl, with the
 * presenter event bus and proxy passed straight to it.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DataImportCategoryTableViewImpl extends LazyViewImpl<VDataImportCategory> implements DataImportCategoryTableView {
	
	public DataImportCategoryTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

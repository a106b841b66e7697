/*
 * Concrete lazy table view for VIssueDocumentTemplate rows. All behaviour comes from LazyViewImpl,
 * and the search view creates one for each table with its own event bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseDocumentTemplateTableViewImpl extends LazyViewImpl<VIssueDocumentTemplate> implements WarehouseDocumentTemplateTableView {

	public WarehouseDocumentTemplateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

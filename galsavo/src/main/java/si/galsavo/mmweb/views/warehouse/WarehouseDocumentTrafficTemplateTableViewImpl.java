/*
 * Concrete traffic-template lazy table view. All behaviour comes from LazyViewImpl, and the
 * constructor only forwards the event bus and proxy.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VIssueDocTrafficTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WarehouseDocumentTrafficTemplateTableViewImpl extends LazyViewImpl<VIssueDocTrafficTemplate> implements WarehouseDocumentTrafficTemplateTableView {
	
	public WarehouseDocumentTrafficTemplateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);	
	}
	
}

/*
 * Lazy table view for work order template rows. All of its behaviour comes from LazyViewImpl; this
 * class only fixes the row type and passes on the bus and proxy.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

@SuppressWarnings("serial")
public class WorkOrderTemplateTableViewImpl extends LazyViewImpl<VWorkOrderTemplate> implements WorkOrderTemplateTableView {

	public WorkOrderTemplateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}

/*
 * Concrete lazy table view for worker task template rows. All behaviour comes from LazyViewImpl;
 * the manager window creates it with its own local event bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkerTaskTemplateTableViewImpl extends LazyViewImpl<VNndelavcTemplate> implements WorkerTaskTemplateTableView {
	
	public WorkerTaskTemplateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}

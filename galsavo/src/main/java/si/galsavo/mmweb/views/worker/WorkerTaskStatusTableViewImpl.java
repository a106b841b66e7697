package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

/**
 * Lazy table view for worker task statuses that can style its cells by active status.
 */
public class WorkerTaskStatusTableViewImpl extends LazyViewImpl<WorkerTaskStatus> implements WorkerTaskStatusTableView {
	
	public WorkerTaskStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Sets the generator on the table inside the lazy wrapper, replacing any generator set
		// before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}

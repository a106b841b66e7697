package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.views.search.LazyView;

/**
 * Adds cell styling by active status to the lazy table view.
 */
public interface WorkerTaskStatusTableView extends LazyView<WorkerTaskStatus> {

	void addCellStyleGenerator();
}

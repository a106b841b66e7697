/*
 * Adds the controls the manager presenter drives on top of the search view: building the insert
 * and edit buttons, toggling them, and opening the form for an entity.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.WorkerTaskStatus;

public interface WorkerTaskStatusManagerView extends WorkerTaskStatusSearchView {

	/**
	 * Must run after the search view has added its table, because the buttons go into that table's
	 * navigation bar.
	 */
	void initView();
	
	void closeView();
	
	void setInsertWorkerTaskStatusButtonEnabled(boolean enabled);
	
	void setEditWorkerTaskStatusButtonEnabled(boolean enabled);
	
	void setInsertWorkerTaskStatusButtonVisible(boolean visible);
	
	void showWorkerTaskStatusFormView(WorkerTaskStatus workerTaskStatus);
}

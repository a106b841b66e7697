/*
 * Operations that WorkerTaskOptionsPresenter calls on its window: closing it, toggling its two
 * option buttons, and opening the worker task, work order or maintenance task form. The caption
 * setter is inherited from BaseView.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTaskOptionsView extends BaseView {

	void showWarning(String warning);

	void closeView();

	void setShowWorkerTaskButtonVisible(boolean visible);
	
	void setShowWorkerTaskSourceButtonVisible(boolean visible);

	void showWorkerTaskFormView(Delavci workerTask);

	void showWorkOrderFormView(MDeNa workOrder);

	void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask);

}

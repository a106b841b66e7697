/*
 * Operations the worker-task manager presenter calls on its screen: set up the view and its
 * checkbox column, set button states and a header caption, show warnings, and open form or option
 * views for tasks, services, work orders, maintenance tasks and shortcuts.
 */
package si.galsavo.mmweb.views.worker;

import java.util.List;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDelavci;

public interface WorkerTaskManagerView extends WorkerTaskSearchView {

	void initView();
	
	void closeView();
	
	void showWarning(String msgText);
	
	/**
	 * The presenter passes its live list of ticked tasks as selectedValues.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VDelavci> selectedValues);
	
	/**
	 * The presenter passes a checked or unchecked ballot box as an HTML entity.
	 */
	void setTableHeaderCaption(String columnPropertyId, String caption);
	
	void setInsertWorkerTaskButtonEnabled(boolean enabled);
	
	void setEditWorkerTaskButtonEnabled(boolean enabled);
	
	void setApproveWorkerTasksButtonEnabled(boolean enabled);
	
	void setInsertWorkerTaskButtonVisible(boolean isVisible);
	
	void setEditWorkerTaskButtonVisible(boolean isVisible);
	
	void setApproveWorkerTasksButtonVisible(boolean isVisible);
	
	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showWorkerTaskFormView(Delavci worker);
	
	void showWorkOrderFormView(MDeNa workOrder);
	
	void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask);
	
	void showWorkerTaskOptionsView(VDelavci workerTask);

	/**
	 * Receives the presenter's list of ticked tasks for approval.
	 */
	void showWorkerTasksOptionsView(List<VDelavci> selectedWorkerTasks);

	void showServiceFormView(MStoritve service);
}

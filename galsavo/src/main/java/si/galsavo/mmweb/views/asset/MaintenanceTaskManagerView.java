/*
 * Adds to the search view the calls the manager presenter needs: view setup, messages, insert/edit
 * button states and opening the task form.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.MaintenanceTask;

public interface MaintenanceTaskManagerView extends MaintenanceTaskSearchView {
	
	public void initView();
	public void showNotification(String notification);
	public void showWarning(String warning);
	public void setInsertMaintenanceTaskButtonEnabled(boolean enabled);
	public void setEditMaintenanceTaskButtonEnabled(boolean enabled);
	public void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask);
	
}

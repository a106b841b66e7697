/*
 * Window operations the maintenance manager presenter calls beyond search: build and close the
 * window, enable the insert and edit buttons, and open the form for a record.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mm.entities.BerthMaintenance;

public interface BerthMaintenanceManagerView extends BerthMaintenanceSearchView  {
	
	public void initView();
	public void closeView();
	public void setInsertBerthMaintenanceButtonEnabled(boolean insertBerthMaintenanceButtonEnabled);
	public void setEditBerthMaintenanceButtonEnabled(boolean editBerthMaintenanceButtonEnabled);
	public void showBerthMaintenanceFormView(BerthMaintenance berthMaintenance);
}

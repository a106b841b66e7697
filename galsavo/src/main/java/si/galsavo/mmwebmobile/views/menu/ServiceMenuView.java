/*
 * View contract for the service menu: four visibility setters the presenter calls once at
 * construction, and three calls that open a manager screen using a filter the presenter has
 * already filled.
 */
package si.galsavo.mmwebmobile.views.menu;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceMenuView extends BaseView {
	
	void setWorkOrdersButtonVisible(boolean visible);
	
	void setCranesButtonVisible(boolean visible);
	
	void setAssetsPlanningButtonVisible(boolean visible);
	
	void setChecklistsPlanningButtonVisible(boolean visible);
	
	void showWorkOrderManagerWithoutTabsView(VMDeNa mDeNaFilterData);
	
	void showCraneManagerView(VNajave najaveLiftFilterData);
	
	void showMaintenanceTaskManagerView(VMaintenanceTask maintenanceTaskFilterData);
	
}

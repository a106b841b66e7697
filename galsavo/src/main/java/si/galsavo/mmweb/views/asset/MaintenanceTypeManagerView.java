/*
 * Extends the search view with setup, closing, toggling the insert and edit buttons, and opening
 * the maintenance type form dialog for an entity.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.MaintenanceType;

public interface MaintenanceTypeManagerView extends MaintenanceTypeSearchView {

	void initView();
	
	void closeView();
	
	void setInsertMaintenanceTypeButtonEnabled(boolean enabled);
	
	void setEditMaintenanceTypeButtonEnabled(boolean enabled);
	
	void showMaintenanceTypeFormView(MaintenanceType maintenanceType);

}

/*
 * Adds to the search view the calls the manager presenter needs: building the insert and edit
 * buttons, enabling or showing them, closing the window and opening the status form.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.MaintenanceStatus;

public interface MaintenanceStatusManagerView extends MaintenanceStatusSearchView {

	void initView();

	void closeView();

	void setInsertMaintenanceStatusButtonEnabled(boolean enabled);

	void setEditMaintenanceStatusButtonEnabled(boolean enabled);

	void setInsertMaintenanceStatusButtonVisible(boolean visible);

	void showMaintenanceStatusFormView(MaintenanceStatus maintenanceStatus);

}

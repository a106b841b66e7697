/*
 * Adds what the manager presenter needs to the search view: insert button controls, which exist
 * only after initView, and calls that open the form and traffic views.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.VSInvPromet;

public interface WarehouseInventoryManagerView extends WarehouseInventorySearchView {

	void initView();
	void closeView();
	void setInsertWarehouseInventoryButtonEnabled(boolean enabled);
	void setInsertWarehouseInventoryButtonVisible(boolean visible);
	void showWarehouseInventoryFormView(SInventura sInventura);
	void showWarehouseInventoryTrafficManagerView(VSInvPromet invPrometFilterData);
	
}

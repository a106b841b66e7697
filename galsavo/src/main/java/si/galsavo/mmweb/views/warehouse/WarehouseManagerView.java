/*
 * View contract for the warehouse manager screen, which adds insert and edit button controls and
 * the opening of the location form to the search view. The presenter calls initView before any of
 * the button setters.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SLokacije;

public interface WarehouseManagerView extends WarehouseSearchView {
	
	void initView();
	@Override
	void closeView();

	void setInsertWarehouseButtonEnabled(boolean enabled);
	void setEditWarehouseButtonEnabled(boolean enabled);
	void setInsertWarehouseButtonVisible(boolean visible);
	void setEditWarehouseButtonVisible(boolean visible);
	
	void showWarehouseFormView(SLokacije sLocations);
	
}

/*
 * Operations the manager presenter needs on top of the search view: closing, enabling the insert
 * and edit buttons, and opening the quick options window or the category form for a given
 * category.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SCategory;

public interface WarehouseMaterialCategoryManagerView extends WarehouseMaterialCategorySearchView {
	
	void initView();
	void closeView();
	void setInsertWarehouseMaterialCategoryButtonEnabled(boolean enabled);
	void setEditWarehouseMaterialCategoryButtonEnabled(boolean enabled);
	void showWarehouseMaterialCategoryQuickOptionsView(SCategory sCategory);
	void showWarehouseMaterialCategoryFormView(SCategory sCategory);
	
}

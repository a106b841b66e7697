/*
 * Contract for the recipe manager window: the search view plus initView, which builds the insert
 * and edit buttons, setters for their state, and opening the form for one record; initView
 * precedes the setters.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SArtikliWarehouse;

public interface WarehouseArticleRecipeManagerView extends WarehouseArticleRecipeSearchView {

	void initView();

	@Override
	void closeView();

	void setInsertWarehouseArticleRecipeButtonEnabled(boolean enabled);

	void setEditWarehouseArticleRecipeButtonEnabled(boolean enabled);
	
	void setInsertWarehouseArticleRecipeButtonVisible(boolean visible);

	void setEditWarehouseArticleRecipeButtonVisible(boolean visible);

	void showWarehouseArticleRecipeFormView(SArtikliWarehouse sArtikliWarehouse);

}

/*
 * Adds to the search view the insert and edit buttons, their enablement and opening the category
 * form.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.AssetCategory;

public interface AssetCategoryManagerView extends AssetCategorySearchView {
	
	void initView();
	void closeView();
	void setInsertAssetCategoryButtonEnabled(boolean enabled);
	void setEditAssetCategoryButtonEnabled(boolean enabled);
	void showAssetCategoryFormView(AssetCategory assetCategoryCallbackData);
}

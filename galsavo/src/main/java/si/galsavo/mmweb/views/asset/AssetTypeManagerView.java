/*
 * Search view contract extended with the manager's Insert/Edit button controls, closing, and
 * opening the form window.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.AssetType;

public interface AssetTypeManagerView extends AssetTypeSearchView {
	
	void initView();
	void closeView();
	void setInsertAssetTypeButtonEnabled(boolean enabled);
	void setEditAssetTypeButtonEnabled(boolean enabled);
	void showAssetTypeFormView(AssetType selectedAssetType);
	
}

/*
 * The asset manager presenter uses this contract to build the insert and edit buttons, toggle
 * them, and open the asset form or the right-click options window.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.VAsset;

public interface AssetManagerView extends AssetSearchView {

	void initView();
	
	@Override
	void closeView();
	
	void setInsertAssetButtonEnabled(boolean enabled);
	
	void setEditAssetButtonEnabled(boolean enabled);
	
	void setInsertAssetButtonVisible(boolean visible);
	
	void showAssetFormView(Asset asset);
	
	void showAssetClickOptionsView(VAsset assetSelected);

}

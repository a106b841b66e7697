/*
 * Contract the asset search presenter drives: init binds the filter bean and option lists,
 * addAssetTable builds the results table with its presenter, and the field methods adjust the form
 * afterwards.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssetSearchView extends BaseView{

	void init(VAsset assetFilterData,
			Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	AssetTablePresenter addAssetTable(ProxyData proxyData, VAsset assetFilterData);

	void showResultsOnSearch();
	
	void clearFieldValueById(String id);
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);

}

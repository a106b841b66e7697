/*
 * What the asset type search presenter needs from its window: building the filter form, creating
 * the table, and clearing fields.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssetTypeSearchView extends BaseView {
	
	void init(AssetType assetTypeFilterData, Map<String, ListDataSource<?>> dataSourcesMap);
	AssetTypeTablePresenter addAssetTypeTable(ProxyData proxy, AssetType assetTypeFilterData);
	void showResultsOnSearch();
	void clearFieldValueById(String fieldId);
	
}

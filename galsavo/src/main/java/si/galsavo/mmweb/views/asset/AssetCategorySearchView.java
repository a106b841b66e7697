/*
 * Contract the search presenter calls on its window: building the filter form, attaching the
 * results table and returning its presenter, reacting after a search, and clearing one filter
 * field by property id.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssetCategorySearchView extends BaseView {
	
	/**
	 * The presenter passes null for dataSourceMap.
	 */
	public void init(AssetCategory assetCategoryFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public AssetCategoryTablePresenter addAssetCategoryTable(ProxyData proxy, AssetCategory assetCategoryFilterData);
	
	public void showResultsOnSearch();
	
	public void clearFieldValueById(String id);
}

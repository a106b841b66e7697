/*
 * Contract for the search window: build the filter form from a filter bean and data sources, add
 * the results table and return its presenter, clear the filter fields, and react after a search.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseMaterialCategorySearchView extends BaseView {
	
	void init(SCategory sCategoryFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	WarehouseMaterialCategoryTablePresenter addWarehouseMaterialCategoryTable(ProxyData proxyData, SCategory sCategoryFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	
}

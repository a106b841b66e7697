/*
 * Contract for the recipe search window: build the filter form, create the table with its
 * presenter, clear the filters and close; init must come before the table is added.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseArticleRecipeSearchView extends BaseView {

	void init(VSArtikliWarehouse artikliWarehouseFilterData,
			Map<String, ListDataSource<?>> dataSourceMap);

	WarehouseArticleRecipeTablePresenter addWarehouseArticleRecipeTable(ProxyData proxyData, VSArtikliWarehouse artikliWarehouseFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void closeView();

}

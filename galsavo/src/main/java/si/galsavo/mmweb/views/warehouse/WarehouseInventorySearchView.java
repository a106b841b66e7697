/*
 * Contract between the inventory search presenter and its window: init builds the filter form from
 * the filter bean and data sources, and addWarehouseInventoryTable returns the table presenter
 * that the search presenter drives.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseInventorySearchView extends BaseView {

	void init(VSInventura inventuraFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	WarehouseInventoryTablePresenter addWarehouseInventoryTable(ProxyData proxy, VSInventura inventuraFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void closeView();
	void setIdLokacijaFieldEnabled(boolean enabled);
	
}

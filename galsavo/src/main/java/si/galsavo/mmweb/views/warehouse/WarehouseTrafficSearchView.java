/*
 * Contract for the traffic search window: build the form, create the table, hide the search area,
 * clear fields and close. The presenter passes null for dataSourceMap.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseTrafficSearchView extends BaseView {

	void init(VSPromet prometFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	WarehouseTrafficTablePresenter addWarehouseTrafficTable(ProxyData proxy, VSPromet prometFilterData);

	void closeView();

	void setSearchLayoutVisible(boolean visible);

	void clearAllFormFields();

	void showResultsOnSearch();
	
}

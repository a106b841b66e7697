/*
 * Contract between the traffic search presenter and its window. The presenter calls init first,
 * then addWarehouseInventoryTrafficTable, which creates and returns the table's presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseInventoryTrafficSearchView extends BaseView {
	
	void init(VSInvPromet invPrometFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	WarehouseInventoryTrafficTablePresenter addWarehouseInventoryTrafficTable(ProxyData proxyData, VSInvPromet invPrometFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void closeView();
	
}

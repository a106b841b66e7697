/*
 * Contract the warehouse search presenter uses to drive its window: build the filter form, add the
 * results table, clear fields, close, and set the location field's state.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseSearchView extends BaseView {

	void init(VSLokacije lokacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	WarehouseTablePresenter addWarehouseTable(ProxyData proxy, VSLokacije lokacijeFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
	void closeView();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);
	
}

/*
 * Contract for the search window: build the filter form on a filter entity, attach the results
 * table and return its presenter, react to a search, and clear one filter field by its property
 * id.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrintDeviceSearchView extends BaseView {
	
	void init(PrintDevice printDeviceFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	PrintDeviceTablePresenter addPrintDeviceTable(ProxyData proxyData, PrintDevice printDeviceFilterData);

	void showResultsOnSearch();
	
	void clearFieldValueById(String id);

}

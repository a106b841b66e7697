/*
 * Declares the search window contract: bind a filter bean, add the paged status table and return
 * its presenter, clear the filter fields, and react to a search.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderStatusSearchView extends BaseView {

	void init(Nnstatdn nnstatdnFilterData, Map<String, ListDataSource<?>> dataSourceContainersMap);
	
	WorkOrderStatusTablePresenter addWorkOrderStatusTable(ProxyData proxyData, Nnstatdn nnstatdnFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
}

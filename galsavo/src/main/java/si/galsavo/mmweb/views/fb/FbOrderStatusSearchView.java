/*
 * Search-window contract used by the presenter: bind the filter bean to a form, attach a results
 * table and return its presenter, react to searches, and clear one filter field by property id.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbOrderStatusSearchView extends BaseView {

	void init(FbOrderStatus fbOrderStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	FbOrderStatusTablePresenter addFbOrderStatusTable(ProxyData proxyData, FbOrderStatus fbOrderStatusFilterData);

	void showResultsOnSearch();
	
	void clearFieldValueById(String id);
}

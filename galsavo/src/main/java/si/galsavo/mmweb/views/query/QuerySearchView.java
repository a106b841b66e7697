/*
 * Contract the query search presenter uses on its window: initialise the filter form, add the
 * query table and return its presenter, clear the filters, and react after a search.
 */
package si.galsavo.mmweb.views.query;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuerySearchView extends BaseView {
	
	void init(QueryDB queryFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	QueryTablePresenter addQueryTable(ProxyData proxyData, QueryDB queryFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
}

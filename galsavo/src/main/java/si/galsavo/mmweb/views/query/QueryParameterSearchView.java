/*
 * Contract the parameter search presenter uses on its window: build the filter form from the bean
 * and combo data, add the results table and return its presenter, clear the filters, and react
 * after a search.
 */
package si.galsavo.mmweb.views.query;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QueryParameterSearchView extends BaseView {
	
	void init(QueryParameter queryParameterFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	QueryParameterTablePresenter addQueryParameterTable(ProxyData proxyData, QueryParameter queryParameterFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
}

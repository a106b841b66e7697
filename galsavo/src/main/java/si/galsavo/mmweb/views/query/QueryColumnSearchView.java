/*
 * Contract for the column search screen: building the filter form, adding the results table and
 * returning its presenter, clearing the form and showing results.
 */
package si.galsavo.mmweb.views.query;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QueryColumnSearchView extends BaseView {

	public void init(QueryColumn queryColumnFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	public QueryColumnTablePresenter addQueryColumnTable(ProxyData proxy, QueryColumn queryColumnFilterData);

	public void clearAllFormFields();

	public void showResultsOnSearch();
}

/*
 * Defines what the search presenter calls on its window: setup, creating the query table and
 * returning its presenter, clearing the form fields and showing the results.
 */
package si.galsavo.mmweb.views.userqueries;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserQuerySearchView extends BaseView {

	void init(SqlScripts sqlScriptsFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	UserQueryTablePresenter addUserQueryTable(ProxyData proxy, SqlScripts sqlScriptsFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();

}

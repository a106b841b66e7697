/*
 * Defines the search screen as seen by its presenter. init takes the filter bean, and
 * addCranePlannerTypeTable builds the result table and returns the presenter used for later
 * searches.
 */
package si.galsavo.mmweb.views.najave;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CranePlannerTypeSearchView extends BaseView {

	void init(VrstaNajave vrstaNajaveFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	CranePlannerTypeTablePresenter addCranePlannerTypeTable(ProxyData proxyData, VrstaNajave vrstaNajaveFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

	void closeView();

	void setSearchLayoutVisible(boolean visible);
}

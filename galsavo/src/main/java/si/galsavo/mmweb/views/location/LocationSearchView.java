/*
 * Contract the location search presenter uses to drive its window: set up the filter form, attach
 * the result table and return its presenter, clear fields, show or hide the filter area, and
 * close.
 */
package si.galsavo.mmweb.views.location;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface LocationSearchView extends BaseView {
	
	void init(Nnlocation locationFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	LocationTablePresenter addLocationTable(ProxyData proxyData, Nnlocation locationFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();

	void closeView();

	void setSearchLayoutVisible(boolean visible);

}

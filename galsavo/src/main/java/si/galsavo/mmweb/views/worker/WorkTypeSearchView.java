/*
 * Contract for the work type search window: build the filter form on a filter bean, add the
 * results table and return its presenter, clear filters, and close.
 */
package si.galsavo.mmweb.views.worker;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkTypeSearchView extends BaseView {

	public void init(Tipservis tipservisFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	WorkTypeTablePresenter addWorkTypeTable(ProxyData proxyData, Tipservis tipservisFilterData);
	public void clearAllFormFields();
	public void showResultsOnSearch();
	
}

/*
 * The operations the search presenter needs from a service code search view: binding the filter
 * and lookup lists, creating the result table, clearing fields by id, closing, and controlling the
 * location field.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceCodeSearchView extends BaseView {

	void init(VMNnstomar serviceCodeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table presenter that ServiceCodeSearchPresenter keeps and uses to run searches.
	 */
	ServiceCodeTablePresenter addServiceCodeTable(ProxyData proxyData, VMNnstomar serviceCodeFilterData);
	void showResultsOnSearch();
	
	void clearFieldValueById(String id);	
	void closeView();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
}

/*
 * View contract for the charter status search: building the filter form, adding the result table,
 * reacting to searches and clearing single fields.
 */
package si.galsavo.mmweb.views.charter;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CharterStatusSearchView extends BaseView {

	void init(CharterStatus charterStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Creates the table view and returns its presenter, which the caller then uses to run
	 * searches.
	 */
	CharterStatusTablePresenter addCharterStatusTable(ProxyData proxyData, CharterStatus charterStatusFilterData);
	
	void showResultsOnSearch();
	void clearFieldValueById(String fieldId);

}

/*
 * View contract for the status search window: init binds the filter bean,
 * addFbReservationStatusTable builds the table and returns its presenter, and the remaining calls
 * serve search and clear clicks.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbReservationStatusSearchView extends BaseView {

	void init(FbReservationStatus fbReservationStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	FbReservationStatusTablePresenter addFbReservationStatusTable(ProxyData proxyData, FbReservationStatus fbReservationStatusFilterData);
	
	void showResultsOnSearch();

	void clearFieldValueById(String id);
	
}

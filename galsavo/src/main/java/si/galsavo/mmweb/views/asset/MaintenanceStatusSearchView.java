/*
 * Contract for the search window: bind the filter bean, create the results table and return its
 * presenter, react after a search, and clear a field by property id.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MaintenanceStatusSearchView extends BaseView{

	void init(MaintenanceStatus maintenanceStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter the search presenter keeps and uses to run each search.
	 */
	MaintenanceStatusTablePresenter addMaintenanceStatusTable(ProxyData proxy, MaintenanceStatus maintenanceStatusFilterData);

	void showResultsOnSearch();

	/**
	 * Takes the bean property id, for example "description".
	 */
	void clearFieldValueById(String propertyId);

}

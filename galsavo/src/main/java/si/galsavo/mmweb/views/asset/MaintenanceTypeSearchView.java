/*
 * Declares the search screen view: setup with the filter bean and choice lists, creation of the
 * result table with its own presenter, showing results and clearing a field by id.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MaintenanceTypeSearchView extends BaseView {

	void init(MaintenanceType maintenanceTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	MaintenanceTypeTablePresenter addMaintenanceTypeTable(ProxyData proxy, MaintenanceType maintenanceTypeFilterData);

	void showResultsOnSearch();
	
	void clearFieldValueById(String fieldId);

}

/*
 * View side of the maintenance search. The presenter calls init before addBerthMaintenanceTable,
 * which returns the table's own presenter, and it calls the other two methods on clear and on
 * search.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthMaintenanceSearchView extends BaseView {
	
	public void init(BerthMaintenance berthMaintenanceFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	public BerthMaintenanceTablePresenter addBerthMaintenanceTable(ProxyData proxy, BerthMaintenance berthMaintenanceFilterData);
	public void clearAllFormFields();
	public void showResultsOnSearch();

}

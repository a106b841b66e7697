/*
 * Contract through which the search presenter drives its window. init takes the filter bean and
 * the combo lists keyed by property id. addMaintenanceTaskTable builds and returns the table
 * presenter.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MaintenanceTaskSearchView extends BaseView {
	
	void init(VMaintenanceTask maintenanceTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	MaintenanceTaskTablePresenter addMaintenanceTaskTable(ProxyData proxyData, VMaintenanceTask maintenanceTaskFilterData);
	void showResultsOnSearch();
	/**
	 * Ids are the filter bean's property ids, such as "nnlocationId".
	 */
	void setFieldEnabledById(String id, boolean enabled);
	void setFieldVisibleById(String id, boolean visible);
	void setIdStatusFieldValue(Long value);
	void setManagerFieldValue(String value);
	void setAssetNameFieldValue(String value);
	void setChecklistFieldValue(String value);
	void setWorkerCodeFieldValue(String value);
}

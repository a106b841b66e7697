/*
 * Declares the screen operations the work order search presenter calls while setting up and
 * running the search: form init, tabs per status, the embedded table and field visibility.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderSearchView extends BaseView {
	
	void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> listDataSources);

	void addTab(String id, String caption, int counter);

	/**
	 * Returns the table's presenter so the caller can start and repeat searches on the shared
	 * filter.
	 */
	WorkOrderTablePresenter addWorkOrderTable(ProxyData proxy, VMDeNa mDeNaFilterData);

	void clearAllFormFields();

	void setDoNotFilterByOwnerFieldVisible(boolean visible);
	
	void setExcludeEntriesWithMaintenancePlanFieldVisible(boolean visible);

	void selectTabById(String tabId);
	
}

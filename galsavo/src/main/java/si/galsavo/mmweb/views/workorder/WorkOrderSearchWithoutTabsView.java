/*
 * View contract driven by WorkOrderSearchWithoutTabsPresenter, which calls init before the field
 * setters and addWorkOrderTable.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderSearchWithoutTabsView extends BaseView {

	void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Builds the table and its presenter on the given filter bean and returns that presenter, so
	 * the caller can start searches.
	 */
	WorkOrderTablePresenter addWorkOrderTable(ProxyData proxyData, VMDeNa mDeNaFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void closeView();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setStatusFieldVisible(boolean visible);

	void setConfirmedFieldVisible(boolean visible);
	
}

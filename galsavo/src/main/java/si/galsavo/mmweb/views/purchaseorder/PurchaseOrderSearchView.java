/*
 * Operations the search presenter calls on its window. init must come before the field setters,
 * which act on the form it builds, and addPurchaseOrderTable returns the presenter of the table it
 * adds.
 */
package si.galsavo.mmweb.views.purchaseorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PurchaseOrderSearchView extends BaseView {

	void init(VPurchaseOrder purchaseOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	PurchaseOrderTablePresenter addPurchaseOrderTable(ProxyData proxy, VPurchaseOrder purchaseOrderFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void closeView();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);
	
	void setStatusFieldVisible(boolean visible);
	
}

/*
 * Contract the service fee search presenter drives: binding the filter bean, creating the results
 * table and its presenter, clearing filters, and user messages.
 */
package si.galsavo.mmweb.views.service.fee;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceFee;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceFeeSearchView extends BaseView {

	void init(VServiceFee serviceFeeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Creates the table view and its presenter around the given filter bean and returns the
	 * presenter for later searches.
	 */
	ServiceFeeTablePresenter addServiceFeeTable(ProxyData proxyData, VServiceFee serviceFeeFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void showError(String error);

	void showInfo(String message);

	void showNotification(String notification);
	
}

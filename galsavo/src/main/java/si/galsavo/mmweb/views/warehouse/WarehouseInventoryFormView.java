/*
 * Contract the inventory form presenter uses to drive its dialog; init must run before the datum
 * and status setters, which act on fields created there.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseInventoryFormView extends BaseView {

	void init(SInventura sInventura, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setDatumFieldInputRequired();
	void setStatusFieldEnabled(boolean enabled);
	
}

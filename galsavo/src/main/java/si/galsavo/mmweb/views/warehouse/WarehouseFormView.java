/*
 * Operations WarehouseFormPresenter calls on its window: init with the bean and lookup lists,
 * messages, closing, and setters for required, enabled, visible and value on individual fields.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseFormView extends BaseView {

	void init(SLokacije sLokacije, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();
	
	void setIdLokacijaFieldInputRequired();
	
	void setNazivFieldInputRequired();
	
	void setIdCentralFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setIdLokacijaFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);
	
	void setIdCentralFieldVisible(boolean visible);
	
	void setIdCentralFieldValue(String value);
}

/*
 * Contract the form presenter uses to drive the order window: bind the entity with its list
 * sources, mark the required field, toggle delete, show messages and close.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselOrderFormView extends BaseView{

	void init(PlovilaOrder plovilaOrder, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setNncomplimentaryFieldInputRequired();
	
	void setDeleteButtonEnabled(boolean enabled);
}

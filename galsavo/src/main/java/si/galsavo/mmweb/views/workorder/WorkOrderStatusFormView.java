/*
 * Declares what the work order status edit form must offer its presenter: binding an Nnstatdn
 * bean, showing messages, closing, and switching single fields to required or enabled.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderStatusFormView extends BaseView {

	void init(Nnstatdn nnstatdnBean, Map<String, ListDataSource<?>> dataSourceContainersMap);
	
	void showWarning(String message);

	void showError(String message);
	
	void showNotification(String message);

	void closeView();
	
	void setSifraFieldInputRequired();
	
	void setOpisFieldInputRequired();
	
	void setSifraFieldEnabled(boolean enabled);
	
	void setActiveFieldEnabled(boolean enabled);
	
}

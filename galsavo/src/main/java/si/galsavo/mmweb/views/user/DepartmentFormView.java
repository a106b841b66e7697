/*
 * Contract the department form presenter drives; init must be called first, because the required
 * and enabled setters act on fields created by init.
 */
package si.galsavo.mmweb.views.user;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepartmentFormView extends BaseView {
	
	void init(Ndepartment ndepartment, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setInterniOpisFieldInputRequired();
	
	void setSifraFieldEnabled(boolean enabled);
}

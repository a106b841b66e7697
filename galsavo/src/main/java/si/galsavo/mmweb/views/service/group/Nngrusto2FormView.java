/*
 * Contract the Nngrusto2 form presenter drives: binding the entity and its list sources, showing
 * messages, closing the window, and controlling the code and description fields.
 */
package si.galsavo.mmweb.views.service.group;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.views.base.BaseView;

public interface Nngrusto2FormView extends BaseView {
	
	void init(Nngrusto2 nngrusto2, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	void setCodeFieldEnabled(boolean enabled);

	void setCodeFieldInputRequired();

	void setDescriptionFieldInputRequired();

}

/*
 * Form window contract for a worker task template: init binds the template and dropdown sources,
 * and the presenter then sets required markers and the delete button state, shows messages and
 * closes the window.
 */
package si.galsavo.mmweb.views.worker;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTaskTemplateFormView extends BaseView {

	void init(NndelavcTemplate nndelavcTemplate, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setWorkerCodeFieldInputRequired();
	
	void setDateInstrFieldInputRequired();
	
	void setNrOfHoursFieldInputRequired();
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void setDeleteButtonVisible(boolean visible);
	
}

/*
 * Form contract for a worker-task status: filling the form from the entity, showing messages,
 * closing, and marking the description field required.
 */
package si.galsavo.mmweb.views.worker;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTaskStatusFormView extends BaseView {
	
	void init(WorkerTaskStatus workerTaskStatus, Map<String, ListDataSource<?>> additionalDataSources);
	
	void showWarning(String message);

	void showError(String message);

	void showNotification(String notification);
	
	void closeView();

	void setDescriptionFieldInputRequired();

}

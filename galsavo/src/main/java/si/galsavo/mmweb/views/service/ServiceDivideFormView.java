/*
 * Contract for a form window over an MStoritve record, with init, warning, error and notification
 * reporting, and closing.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceDivideFormView extends BaseView{
	
	void init(MStoritve mStoritve, Map<String, ListDataSource<?>> dataSourceContainersMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
}

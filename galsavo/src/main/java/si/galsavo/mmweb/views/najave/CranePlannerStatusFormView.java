/*
 * View contract for the crane planner status dialog, through which the form presenter drives the
 * window: binding the entity, messages, closing and marking the opis field as required.
 */
package si.galsavo.mmweb.views.najave;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface CranePlannerStatusFormView extends BaseView {
	
	/**
	 * The form presenter passes null for the data source map.
	 */
	void init(NnajaveStatus nnajaveStatus, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void setOpisFieldInputRequired();

}

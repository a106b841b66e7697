/*
 * Contract the maintenance form presenter uses to build the form, mark required dates, show
 * messages and dialogs, toggle delete and close.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthMaintenanceFormView extends BaseView {

	void init(BerthMaintenance berthMaintenance, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	/**
	 * The senderID is carried back in the DialogButtonClickedEvent so the presenter can match the
	 * answer to its question.
	 */
	void showYesNoQuestionDialog(String message, String senderID);
	
	void closeView();

	void setDateFromFieldInputRequired();
	
	void setDateToFieldInputRequired();
	
	void setDeleteBerthMaintenanceButtonVisible(boolean visible);
	
}

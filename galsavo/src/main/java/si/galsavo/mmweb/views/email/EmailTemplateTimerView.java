/*
 * Lists the operations EmailTemplateTimerPresenter drives on the timer window: initialization,
 * messages, the timer table, the insert and delete buttons, and the timer manager view.
 */
package si.galsavo.mmweb.views.email;

import java.util.List;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailTemplateTimerView extends BaseView{

	void init();
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setTimerDataTableCaption(String caption);
	
	void updateTimerDataTable(List<TimerData> timerDataList);
	
	void setInsertEmailTemplateTimerButtonEnabled(boolean enabled);
	
	void setDeleteEmailTemplateTimerButtonEnabled(boolean enabled);
	
	void showTimerDataManagerView(boolean showConfirmSelectionOption, TimerData timerData);
	
	/**
	 * Checked by the presenter so that table selections are ignored while the manager view is
	 * open.
	 */
	boolean isTimerDataManagerViewVisible();
	
}

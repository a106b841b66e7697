/*
 * Contract the timer-query presenter drives: it sets up the window, fills and captions the link
 * table, toggles the insert and delete buttons, shows messages and opens the query manager to pick
 * a query.
 */
package si.galsavo.mmweb.views.timer;

import java.util.List;

import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.VTimerDataQuery;
import si.galsavo.mmweb.views.base.BaseView;

public interface TimerDataQueryView extends BaseView {
	void init();
	void showWarning(String message);
	void showError(String message);
	void showNotification(String caption);
	void closeView();
	
	void setTimerDataQueryTableCaption(String caption);
	void updateTimerDataQueryTable(List<VTimerDataQuery> timerDataQueryList);
	void setInsertTimerDataQueryButtonEnabled(boolean enabled);
	void setDeleteTimerDataQueryButtonEnabled(boolean enabled);
	
	void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData);
}

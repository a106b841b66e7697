/*
 * Extends the timer-data search view with what the manager presenter drives: visibility and
 * enabled state for its selection, insert, edit, queries and system-timers buttons, and opening
 * the form, query, simple-text and timer-memory views.
 */
package si.galsavo.mmweb.views.timer;

import si.galsavo.mm.entities.TimerData;

public interface TimerDataManagerView extends TimerDataSearchView {

	void initView();

	void closeView();

	void setConfirmSelectionButtonVisible(boolean visible);

	void setShowSystemTimersButtonVisible(boolean visible);

	void setConfirmSelectionButtonEnabled(boolean enabled);

	void setInsertTimerDataButtonEnabled(boolean enabled);

	void setEditTimerDataButtonEnabled(boolean enabled);

	void setShowTimerDataQueriesButtonEnabled(boolean enabled);

	void setShowSystemTimersButtonEnabled(boolean enabled);

	/**
	 * The presenter passes either a new record for insert or an entity reloaded by id for edit.
	 */
	void showTimerDataFormView(TimerData timerData);

	void showTimerDataQueryView(Long idTimerData);

	/**
	 * fieldHeight and fieldWidth are boxed and may be null.
	 */
	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth, boolean enabled);

	void showTimerMemoryDataManagerView();
}

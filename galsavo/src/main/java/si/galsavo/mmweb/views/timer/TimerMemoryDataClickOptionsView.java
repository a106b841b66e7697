/*
 * Lists what the options presenter needs from its window: closing it, notifications, the cancel
 * question, toggling the two timer action buttons, and a text display.
 */
package si.galsavo.mmweb.views.timer;

import si.galsavo.mmweb.views.base.BaseView;

public interface TimerMemoryDataClickOptionsView extends BaseView {

	void closeView();
	
	void showNotification(String message);
	
	void showQuestion(String senderId, String questionMessage);
	
	void setCancelTimerButtonVisible(boolean visible);
	
	void setSimulateTimerExecutionButtonVisible(boolean visible);
	
	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, boolean enabled);
}

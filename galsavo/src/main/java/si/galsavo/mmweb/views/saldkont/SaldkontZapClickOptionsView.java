/*
 * UI operations the closing-options presenter needs: window close, messages, a confirmation
 * question, a date form and control over the two action buttons.
 */
package si.galsavo.mmweb.views.saldkont;

import java.time.LocalDate;

import si.galsavo.mmweb.views.base.BaseView;

public interface SaldkontZapClickOptionsView extends BaseView {

	void closeView();

	void showNotification(String notification);

	void showWarning(String warning);

	void showError(String error);

	/**
	 * The senderId comes back on the dialog's reply event, so the presenter can tell its own
	 * question apart.
	 */
	void showQuestion(String senderId, String question);

	void setEditClosingDateButtonEnabled(boolean isChangeClosingPossible);

	void setCancelClosingButtonEnabled(boolean isChangeClosingPossible);

	void setEditClosingDateButtonVisible(boolean visible);

	void setCancelClosingButtonVisible(boolean visible);

	/**
	 * The date is the initial value shown in the form.
	 */
	void showSimpleDateInsertFormView(String senderId, String viewCaption, String dateInsertCaption, LocalDate date);

}

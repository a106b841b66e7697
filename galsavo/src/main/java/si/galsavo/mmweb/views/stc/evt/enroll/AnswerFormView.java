/*
 * Contract the answer form presenter uses: fill the form from an answer, close, and show
 * notifications, errors and yes/no dialogs.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.views.base.BaseView;

public interface AnswerFormView extends BaseView {

	void init(ScQuestionAnswer answer);

	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);

}

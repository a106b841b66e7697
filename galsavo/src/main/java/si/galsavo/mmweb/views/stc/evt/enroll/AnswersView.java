/*
 * Contract the answers presenter uses: create the answers table and return its presenter, open the
 * answer form, and show notifications, errors and yes/no dialogs.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AnswersView extends BaseView {

	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);

	AnswersTablePresenter addAnswersTable(ProxyData proxy, ScQuestion question);

	void showAnswerInsertFormView(ScQuestionAnswer answer);

}

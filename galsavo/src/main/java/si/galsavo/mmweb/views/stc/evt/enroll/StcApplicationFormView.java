/*
 * View contract for the application form. The presenter calls setHeader, then addSection and
 * addQuestion for each section, then setFooter, and uses each returned AnswerProvider to read and
 * write that question's answer. The remaining methods control buttons, messages and closing.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import java.util.List;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.interfaces.AnswerProvider;

public interface StcApplicationFormView extends BaseView {

	void init(ScAppForm appForm);
	
	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);

	void setHeader(String header);

	void setFooter(String footer);

	void addSection(String name);

	AnswerProvider addQuestion(ScQuestion question, List<ScQuestionAnswer> answers);

	void setConfirmButtonVisible(boolean visible);

	void setCancelButtonVisible(boolean visible);

	void setCloseButtonVisible(boolean visible);
	
	void disableEnterShortcut();
}

/*
 * Operations the question presenter calls on its form window: setup, closing, messages, a yes/no
 * dialog tagged by sender id, visibility of the answers button and text attributes, and opening
 * the answers form.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionFormView extends BaseView {
	
	void init(ScQuestion question, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	void showNotification(String message);
	void showError(String message);
	void showYesNoQuestionDialog(String question, String senderId);
	void updateUI(boolean isNew);
	void setAnswersButtonVisible(boolean visible);
	AnswersPresenter showAnswersFormView(ScQuestion question);
	void setTextAttributesVisible(boolean visible);
	
}

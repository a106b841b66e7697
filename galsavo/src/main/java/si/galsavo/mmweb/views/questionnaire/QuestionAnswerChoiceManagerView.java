/*
 * Operations the manager presenter calls on its window: building the filtered table and returning
 * its presenter, adding and toggling the insert and edit buttons, and opening the form for a
 * choice.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionAnswerChoiceManagerView extends BaseView {

	QuestionAnswerChoiceTablePresenter addQuestionAnswerChoiceTableTable(ProxyData proxyData, QuestionAnswerChoice questionAnswerChoiceFilterData);

	void addButtons();

	void setInsertQuestionAnswerChoiceButtonEnabled(boolean enabled);

	void setEditQuestionAnswerChoiceButtonEnabled(boolean enabled);

	void showQuestionAnswerChoiceFormView(QuestionAnswerChoice questionAnswerChoice);
}

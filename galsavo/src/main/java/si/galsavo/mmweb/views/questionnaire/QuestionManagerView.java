/*
 * Extends the search view with insert and edit buttons and a way to open the question form.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.Question;

public interface QuestionManagerView extends QuestionSearchView {

	void initView();
	void closeView();
	
	void setInsertQuestionButtonEnabled(boolean isEnabled);
	void setEditQuestionButtonEnabled(boolean isEnabled);
	
	void showQuestionFormView(Question question);
	
}

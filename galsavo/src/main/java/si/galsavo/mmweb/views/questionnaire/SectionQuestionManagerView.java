/*
 * Lets SectionQuestionManagerPresenter drive its screen: addSectionQuestionTable builds the table
 * for the filter and returns its presenter, and addButtons adds the action buttons. The other
 * methods toggle those buttons, clear the table selection, show a notification, and open either
 * the section-question form or the question manager.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SectionQuestionManagerView extends BaseView {

	void showNotification(String notification);
	SectionQuestionTablePresenter addSectionQuestionTable(ProxyData proxy, VSectionQuestion sectionQuestionFilterData);
	void addButtons();
	void deselectCurrentSelection();
	void setManageQuestionsButtonButtonEnabled(boolean enabled);
	void setInsertSectionQuestionButtonEnabled(boolean enabled);
	void setEditSectionQuestionButtonEnabled(boolean enabled);
	void setDefaultQuestionsForSectionButtonEnabled(boolean enabled);
	void showSectionQuestionFormView(SectionQuestion sectionQuestionFilterData);
	void showQuestionManagerView(Question questionFilterData);
}

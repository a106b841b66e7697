/*
 * Contract for the screen that lists a questionnaire's sections as a paged table, with buttons to
 * manage sections and to insert or edit a questionnaire section. The presenter drives it through
 * these calls to build the table and buttons, switch buttons on or off, clear the selection, and
 * open the related form or manager view.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireSectionManagerView extends BaseView {

	/**
	 * Returns the presenter it builds so the caller can drive the table; the filter bean limits
	 * which rows appear.
	 */
	public QuestionnaireSectionTablePresenter addQuestionnaireSectionTable(ProxyData proxyData, VQuestionnaireSection questionnaireSectionFilterData);
	public void addButtons();
	public void deselectCurrentSelection();
	
	public void setManageSectionsButtonButtonEnabled(boolean enabled);
	public void setInsertQuestionnaireSectionButtonEnabled(boolean enabled);
	public void setEditQuestionnaireSectionButtonEnabled(boolean enabled);
	
	public void showQuestionnaireSectionFormView(QuestionnaireSection questionnaireSection);
	public void showSectionManagerView(Section sectionFilterData);
}

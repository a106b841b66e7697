/*
 * Operations the manager presenter calls on its screen: build the buttons, attach the section and
 * section-question sub-views, switch buttons on and off, and open the other windows. The two add
 * methods build a sub-view and return its presenter, which the caller keeps and drives.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;

public interface QuestionnaireManagerView extends QuestionnaireSearchView {
	
	void initView();
	void closeView();

	/**
	 * The filter bean passed in is shared with the returned presenter, so the caller can change it
	 * later and re-search.
	 */
	QuestionnaireSectionManagerPresenter addQuestionnaireSectionManagerView(ProxyData proxyData, VQuestionnaireSection questionnaireSectionFilterData);
	SectionQuestionManagerPresenter addSectionQuestionManagerView(ProxyData proxyData, VSectionQuestion sectionQuestionFilterData);
	
	void setWebPageTemplatesButtonEnabled(boolean enabled);
	void setInsertQuestionnaireButtonEnabled(boolean enabled);
	void setEditQuestionnaireButtonEnabled(boolean enabled);
	void setTestQuestionnaireButtonEnabled(boolean enabled);
	
	void showWebPageTemplateManagerView(VWebPageTemplate webPageTemplateFilterData);
	void showQuestionnaireFormView(Questionnaire questionnaire);
	void showQuestionnaireAnswerFormView(Long idQuestionnaire);
	void showQuestionnaireAnswerCustomFormView(Long idQuestionnaire);
}

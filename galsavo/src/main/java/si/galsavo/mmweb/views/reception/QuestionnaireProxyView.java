/*
 * Window contract for the marina event questionnaire flow, which lets the presenter switch between
 * the event search, the questionnaire search and the two entry forms.
 */
package si.galsavo.mmweb.views.reception;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchPresenter;

public interface QuestionnaireProxyView extends BaseView {

	void closeView();
	
	void showMarinaEventSearchView(MarinaEvent marinaEvent);
	void closeMarinaEventSearchView();
	boolean isMarinaEventSearchViewVisible();
		
	void showPreliminaryReceptionFormView(Prespr prespr);

	/**
	 * Returns the search's presenter so the caller can reach its view later and close it.
	 */
	QuestionnaireSearchPresenter showQuestionnaireSearchView(Class<?> presenterClass, Questionnaire questionnaire);

	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster, boolean newRecord);
		
}

/*
 * Window-side contract for the custom questionnaire form: closing the window and embedding the
 * form layout for a questionnaire id.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireAnswerCustomFormView extends BaseView {
	
	void closeView();
	
	void addQuestionnaireCustomFormLayout(ProxyData proxyData, Long idQuestionnaire);
}

/*
 * The views the proxy presenter can open in its place: the answer form, a questionnaire selection
 * list and an owner contact person selection, plus warnings.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.List;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireAnswerFormProxyView extends BaseView {

	void showWarning(String text);
	
	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster);
	
	void showQuestionnaireSelectionView(List<Questionnaire> questionnaires);
	
	void showOwnerContactPersonSelectionView(VKontOsbLastnik ownerContactPersonFilterData);
}

/*
 * Contract for the questionnaire selection window: build, fill, show messages, close.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.List;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireSelectionView extends BaseView {

	public void init();
	public void showWarning(String warning);
	public void showError(String error);
	public void showNotification(String notification);
	public void closeView();
	public void updateQuestionnaireTable(List<Questionnaire> questionnaires);
}

/*
 * Contract for the charter quick options window: the checklist button's caption, state and
 * visibility, closing the window, and opening the questionnaire answer form.
 */
package si.galsavo.mmweb.views.charter;

import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationCharterQuickOptionsView extends BaseView {

	void closeView();

	/**
	 * True when at least one option in the window is visible.
	 */
	boolean isAnyOptionVisible();

	void setCharterChecklistButtonCaption(String charterChecklistButtonCaption);

	void setCharterChecklistButtonEnabled(boolean enabled);

	void setCharterChecklistButtonVisible(boolean visible);

	void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster);

}

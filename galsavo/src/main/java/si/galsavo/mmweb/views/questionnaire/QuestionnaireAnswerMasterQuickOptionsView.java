/*
 * Lists what QuestionnaireAnswerMasterQuickOptionsPresenter needs from its popup: closing it,
 * showing or hiding each of its three buttons, and opening the view that follows each button.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireAnswerMasterQuickOptionsView extends BaseView {
	
	void closeView();
	void setEditQuestionnaireAnswerButtonVisible(boolean visible);
	void setCreateReportButtonVisible(boolean visible);
	void setShowVesselOwnerInfoButtonVisible(boolean visible);
	
	/**
	 * Each show method is called by the presenter only after closeView.
	 */
	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster);
	void showBatchPrintFormView(BatchPrint batchPrint);
	void showVesselOwnerInfoView(Long idPlovila);
	void showOwnerInfoView(Long idLastnika);
}

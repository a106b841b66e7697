/*
 * View contract for the reservation quick-options popup. The presenter sets each of the six action
 * buttons' enabled and visible states separately, shows messages, and opens follow-up views by
 * passing in entities it has already prepared, such as a print job, a questionnaire answer or a
 * new reservation.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationQuickOptionsView extends BaseView {
	
	public void showNotification(String message);
	
	public void showWarning(String message);
	
	public void closeView();
	
	public void setChangeToStandaloneReservationButtonEnabled(boolean isEnabled);
	
	public void setShowReservationConfirmationButtonEnabled(boolean isEnabled);
	
	public void setReservationAgreementButtonEnabled(boolean isEnabled);
	
	public void setShowReservationAgreementButtonEnabled(boolean isEnabled);

	public void setDeleteReservationButtonEnabled(boolean isEnabled);

	public void setReverseReservationButtonEnabled(boolean isEnabled);
	
	public void setChangeToStandaloneReservationButtonVisible(boolean isVisible);
	
	public void setShowReservationConfirmationButtonVisible(boolean isVisible);
	
	public void setReservationAgreementButtonVisible(boolean isVisible);
	
	public void setShowReservationAgreementButtonVisible(boolean isVisible);

	public void setDeleteReservationButtonVisible(boolean isVisible);

	public void setReverseReservationButtonVisible(boolean isVisible);
	
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster);
	
	public void showBatchPrintFormView(BatchPrint batchPrint);
	
	/**
	 * Receives the bytes of a stored document file for display.
	 */
	public void showFileShowView(FileByteData fileByteData);
	
	/**
	 * Receives an unsaved standalone reservation built from a reservation detail.
	 */
	public void showReservationFormView(Rezervac standaloneReservation);
	
}

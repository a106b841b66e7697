/*
 * Defines the dialog operations the dock-walk vessel presenter calls: closing the dialog, setting
 * the captions of the two count-bearing buttons and showing or hiding each option button. The
 * presenter sets every visibility once during construction and closes the dialog from each event
 * handler.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import si.galsavo.mmweb.views.base.BaseView;

public interface DockWalkVesselClickOptionsView extends BaseView {

	/**
	 * Called by the presenter in every event handler before it forwards the event.
	 */
	void closeView();

	/**
	 * Receives a translated label followed by the owner's credit card count in parentheses.
	 */
	void setShowOwnerCreditCardsButtonCaption(String caption);

	void setShowCardsButtonCaption(String caption);

	void setRegisterInvoiceButtonVisible(boolean visibility);

	void setCheckOkButtonVisible(boolean visibility);

	void setInsertReviewButtonVisible(boolean visibility);

	void setInsertNoteButtonVisible(boolean visibility);

	void setShowVesselInfoButtonVisible(boolean visibility);

	void setShowVesselPhotoButtonVisible(boolean visibility);

	void setShowOwnerPhotoButtonVisible(boolean visibility);

	void setShowVesselAttachmentsButtonVisible(boolean visibility);

	void setShowOwnerCreditCardsButtonVisible(boolean visibility);

	void setShowCardsButtonVisible(boolean visibility);

	void setReservationAgreementButtonVisible(boolean visibility);

	void setShowReservationAgreementButtonVisible(boolean visibility);

	void setTakeVesselPhotoButtonVisible(boolean visibility);

	void setUploadVesselFileButtonVisible(boolean visibility);

	void setMoveVesselButtonVisible(boolean visibility);

	void setTemporaryExitButtonVisible(boolean visibility);

	void setFinalDepartureButtonVisible(boolean visibility);

	/**
	 * The presenter keeps at most one of present and absent visible.
	 */
	void setVesselPresentButtonVisible(boolean visibility);

	void setVesselAbsentButtonVisible(boolean visibility);

	void setDailyExitReturnButtonVisible(boolean visibility);

	void setCancelDailyExitReturnButtonVisible(boolean visibility);

	void setCallOwnerButtonVisible(boolean visibility);

	void setPrepareSmsForOwnerButtonVisible(boolean visibility);

}

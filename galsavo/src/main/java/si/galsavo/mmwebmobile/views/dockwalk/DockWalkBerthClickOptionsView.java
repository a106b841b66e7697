/*
 * Defines the operations the presenter needs from the berth click options menu: closing it and
 * showing or hiding each option button, where passing true shows the button.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import si.galsavo.mmweb.views.base.BaseView;

public interface DockWalkBerthClickOptionsView extends BaseView {
	
	void closeView();

	void setCheckOkButtonVisible(boolean visible);
	
	void setInsertReviewButtonVisible(boolean visible);
	
	void setInsertNoteButtonVisible(boolean visible);
	
	void setShowBerthInfoButtonVisible(boolean visible);
	
	void setShowAttachmentsButtonVisible(boolean visible);
	
	void setTakePhotoButtonVisible(boolean visible);
	
	void setUploadFileButtonVisible(boolean visible);
	
	void setDeleteBerthMaintenanceButtonVisible(boolean visible);
	
	void setShowContractBoatOwnerButtonVisible(boolean visible);
	
	void setContractVesselReturnButtonVisible(boolean visible);
	
	void setRecieveVesselButtonVisible(boolean visible);
	
	void setReceiveReservationButtonVisible(boolean visible);
}

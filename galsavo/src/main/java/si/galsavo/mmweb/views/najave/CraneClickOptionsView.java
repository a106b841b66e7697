/*
 * Calls the crane options presenter makes on its window: close it, set the work order and offer
 * captions, and show or hide each action. Apart from closeView, all are made once during the
 * presenter's constructor, using the values it computed there.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mmweb.views.base.BaseView;

public interface CraneClickOptionsView extends BaseView {

	public void closeView();

	/**
	 * Receives either the show or the add text, depending on whether a work order is known.
	 */
	public void setWorkOrderButtonCaption(String caption);

	public void setOfferButtonCaption(String caption);
	
	public void setEditButtonVisible(boolean visible);

	public void setShowAdditionalServicesButtonVisible(boolean visible);	

	public void setShowVesselInfoButtonVisible(boolean visible);	

	public void setShowVesselFilesButtonVisible(boolean visible);

	public void setTakeVesselPhotoButtonVisible(boolean visible);

	public void setUploadVesselFileButtonVisible(boolean visible);

	/**
	 * The presenter bases this visibility only on whether the vessel is currently in the marina.
	 */
	public void setMoveVesselButtonVisible(boolean visible);

	public void setReceiveVesselButtonVisible(boolean visible);

	public void setTemporaryExitButtonVisible(boolean visible);

	public void setContractReturnButtonVisible(boolean visible);

	public void setFinalDepartureButtonVisible(boolean visible);

	public void setWorkOrderButtonVisible(boolean visible);

	public void setOfferButtonVisible(boolean visible);
	
	public void setCompleteButtonVisible(boolean visible);
	
	public void setQuestionnaireButtonVisible(boolean visible);
	
	public void setShowLogButtonVisible(boolean visible);

}

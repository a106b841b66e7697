/*
 * Contract the presenter uses to close the vessel options window and to show or hide each action
 * button; visibility is the only state the presenter pushes into it.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mmweb.views.base.BaseView;

public interface VesselClickOptionsView extends BaseView {

	void closeView();

	void setShowVesselInfoButtonVisible(boolean visible);
	
	void setResetPositionTuningButtonVisible(boolean visible);
	
	void setPositionTuneButtonVisible(boolean visible);

	void setTakeVesselPhotoButtonVisible(boolean visible);
	
	void setMoveVesselButtonVisible(boolean visible);

	void setTemporaryExitButtonVisible(boolean visible);

	void setFinalDepartureButtonVisible(boolean visible);
}

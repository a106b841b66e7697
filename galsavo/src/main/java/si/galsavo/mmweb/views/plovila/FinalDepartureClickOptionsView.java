/*
 * View contract for the final-departure options window: closing it and toggling each of its two
 * buttons.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mmweb.views.base.BaseView;

public interface FinalDepartureClickOptionsView extends BaseView {
	
	void closeView();
	
	void setShowVesselInfoButtonVisible(boolean visible);
	
	void setCancelFinalDepartureButtonVisible(boolean visible);
}

/*
 * Contract the reservation option presenter uses to drive its window: one call closes it and one
 * visibility switch exists per option button, so the presenter never touches components directly.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationClickOptionsView extends BaseView {

	void closeView();
	
	void setShowReservationInfoButtonVisible(boolean visible);
	
	void setResetPositionTuningButtonVisible(boolean visible);
	
	void setPositionTuneButtonVisible(boolean visible);
	
	void setEditReservationButtonVisible(boolean visible);
	
	void setReversalReservationButtonVisible(boolean visible);
	
	void setMoveReservationButtonVisible(boolean visible);
	
	void setReceiveVesselButtonVisible(boolean visible);
	
	void setReversalAllButtonVisible(boolean visible);
	
	void setShowAllReservationsButtonVisible(boolean visible);	
}

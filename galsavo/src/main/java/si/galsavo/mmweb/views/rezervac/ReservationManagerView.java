/*
 * Contract for the reservation picker screen: setup, closing, insert-button visibility, and
 * opening the reservation timeline or quick-options views.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;

public interface ReservationManagerView extends ReservationSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertReservationButtonVisible(boolean visible);
	
	void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData);
	
	void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail);
}

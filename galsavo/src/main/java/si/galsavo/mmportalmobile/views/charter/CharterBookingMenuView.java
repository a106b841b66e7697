/*
 * Contract between CharterBookingMenuPresenter and its view, covering button visibility, closing,
 * and opening the booking list or the filter form.
 */
package si.galsavo.mmportalmobile.views.charter;

import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.views.base.BaseView;

public interface CharterBookingMenuView extends BaseView {

	void closeView();
	
	void setListReservationCharterButtonVisible(boolean visible);
	
	void setInsertReservationCharterButtonVisible(boolean visible);
	
	void showReservationCharterManagerView(VRezervacije rezervacijeFilterData);
	
	void showCharterBookingFilterFormView();
}

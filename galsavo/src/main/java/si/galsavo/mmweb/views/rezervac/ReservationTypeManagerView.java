/*
 * Contract for the reservation-type list window. addReservationTypeTable must come before
 * addButtons, and addButtons before setEditReservationTypeButtonEnabled.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationTypeManagerView extends BaseView {

	ReservationTypeTablePresenter addReservationTypeTable(ProxyData proxy, NtipRezervac ntipRezervacFilterData);
	void addButtons();
	void closeView();
	void setInsertReservationTypeButtonEnabled(boolean enabled);
	void setEditReservationTypeButtonEnabled(boolean enabled);
	void showReservationTypeFormView(NtipRezervac ntipRezervac);

}

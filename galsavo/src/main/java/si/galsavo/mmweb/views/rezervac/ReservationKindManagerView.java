/*
 * Operations the reservation kind manager presenter calls on its window: embedding the lazy table,
 * adding and toggling the edit button, closing, and opening the form.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationKindManagerView extends BaseView {

	ReservationKindTablePresenter addReservationKindTable(ProxyData proxy, NvrstaRezervac nvrstaRezervacFilterData);

	void addButtons();

	void closeView();

	void setEditReservationKindButtonEnabled(boolean enabled);

	void showReservationKindFormView(NvrstaRezervac nvrstaRezervac);

}

/*
 * Operations the manager presenter drives on its window: caption, table and button setup, enabling
 * the buttons, opening the source type form and closing. addReservationSourceTypeTable returns the
 * table presenter it creates.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationSourceTypeManagerView extends BaseView{

	void closeView();

	void addButtons();
	
	void setInsertRezervacSourceTypeButtonEnabled(boolean enabled);
	
	void setEditRezervacSourceTypeButtonEnabled(boolean enabled);
	
	void showReservationSourceTypeFormView(NvirRezervac nvirRezervac);

	ReservationSourceTypeTablePresenter addReservationSourceTypeTable(ProxyData proxyData, NvirRezervac nvirRezervacFilterData);

}

/*
 * Defines the operations the manager presenter uses on its window: creating the table and
 * returning its presenter, adding and toggling buttons, and opening the options, info and form
 * windows.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselContactPersonManagerView extends BaseView {

	VesselContactPersonTablePresenter addVesselContactPersonTable(ProxyData proxy, VKontOsbPlovila kontOsbPlovilaFilterData);
	
	void addButtons();
	
	void closeView();
	
	void setInsertVesselContactPersonButtonEnabled(boolean enabled);
	
	void setEditVesselContactPersonButtonEnabled(boolean enabled);

	void showVesselContactPersonOptionsView();

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idKupca);

	void showVesselContactPersonFormView(KontOsbPlovila kontOsbPlovila);

}

/*
 * Operations the vessel type list presenter calls on its window: build the table and buttons,
 * toggle insert and edit, open the edit form and close.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselTypeManagerView extends BaseView {

	VesselTypeTablePresenter addVesselTypeTable(ProxyData proxy, Nntip nntipFilterData);

	void addButtons();

	void closeView();

	void setInsertVesselTypeButtonEnabled(boolean enabled);

	void setEditVesselTypeButtonEnabled(boolean enabled);

	void showVesselTypeFormView(Nntip selectedNntip);

}

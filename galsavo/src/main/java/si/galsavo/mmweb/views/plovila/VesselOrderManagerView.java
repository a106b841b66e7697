/*
 * Contract for the order list window: the presenter asks it to build the table and buttons, toggle
 * the two buttons, open the form for an order and close itself.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselOrderManagerView extends BaseView {
	
	/**
	 * Returns the presenter it creates for the table so the caller can run searches.
	 */
	VesselOrderTablePresenter addVesselOrderTable(ProxyData proxy, VPlovilaOrder plovilaOrderFilterData);
	
	void addButtons();
	
	void closeView();
	
	void setInsertVesselOrderButtonEnabled(boolean enabled);
	
	void setEditVesselOrderButtonEnabled(boolean enabled);
	
	void showVesselOrderFormView(PlovilaOrder plovilaOrder);
}

/*
 * Contract for the vessel list window: build the table for a filter, close, and report whether the
 * window is visible.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselOverviewView extends BaseView {

	VesselTablePresenter addVesselTable(ProxyData proxy, VPlovila vPlovilaFilterData);
	
	void closeView();
	
	boolean isViewVisible();
	
}

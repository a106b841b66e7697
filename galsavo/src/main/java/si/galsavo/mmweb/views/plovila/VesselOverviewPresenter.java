/*
 * Opens the vessel list window. The constructor sets the caption, has the view build a vessel
 * table for the given filter and runs the first search at once. The table presenter and the view
 * are exposed through getters.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VesselOverviewPresenter extends BasePresenter {

	private VesselOverviewView view;
	private VesselTablePresenter vesselTablePresenter;

	public VesselOverviewPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselOverviewView view, VPlovila vplovilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("VESSEL_NP"));
		vesselTablePresenter = view.addVesselTable(getProxy(), vplovilaFilterData);
		vesselTablePresenter.goToFirstPageAndSearch();
	}

	public VesselTablePresenter getVesselTablePresenter() {
		return vesselTablePresenter;
	}

	public VesselOverviewView getView() {
		return view;
	}

}

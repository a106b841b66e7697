/*
 * Mobile vessel overview. addVesselTable builds a vessel table view and its presenter around a new
 * local event bus and makes the table this screen's content. The table view is also kept so
 * getVesselTableView can return it, and it returns null before addVesselTable has run.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselOverviewView;
import si.galsavo.mmweb.views.plovila.VesselTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class VesselOverviewViewImplMobile extends BaseViewNavigationImplMobile implements VesselOverviewView {

	private VesselTableViewImplMobile vesselTableViewImplMobile;

	public VesselOverviewViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public VesselTablePresenter addVesselTable(ProxyData proxyData, VPlovila plovilaFilterData) {
		// A new bus per call, shared only by the table view and its presenter; the presenter also
		// gets the screen's presenter bus.
		EventBus localEventBus = new EventBus();
		vesselTableViewImplMobile = new VesselTableViewImplMobile(localEventBus, getProxy());
		VesselTablePresenter vesselTablePresenter = new VesselTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				vesselTableViewImplMobile, plovilaFilterData, 15);
		// setContent replaces the content instead of adding to getLayout(), unlike the order
		// manager screen.
		setContent(vesselTableViewImplMobile.getLazyCustomTable());
		return vesselTablePresenter;
	}

	public VesselTableViewImplMobile getVesselTableView() {
		return vesselTableViewImplMobile;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isViewVisible() {
		// True only when the navigation manager's current component equals this view; equals is
		// called on that component, so it must not be null.
		return getProxy().getNavigationViewManager().getCurrentComponent().equals(this);
	}
}

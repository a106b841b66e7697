/*
 * Vaadin window showing a lazily paged vessel table. The table view and its presenter share a new
 * bus, and the presenter gets this window's presenter bus as its outward bus along with the
 * default row count.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class VesselOverviewViewImpl extends BaseViewWindowImpl implements VesselOverviewView {

	private VesselTableViewImpl vesselTableViewImpl;

	public VesselOverviewViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 850);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public VesselTablePresenter addVesselTable(ProxyData proxy, VPlovila plovilaFilterData) {
		EventBus localEventBus = new EventBus();
		vesselTableViewImpl = new VesselTableViewImpl(localEventBus, getProxy());
		VesselTablePresenter vesselTablePresenter = new VesselTablePresenter(getPresenterEventBus(), localEventBus,
				proxy, vesselTableViewImpl, plovilaFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		getLayout().addComponent(vesselTableViewImpl.getLazyCustomTable());		
		return vesselTablePresenter;
	}
	
	/**
	 * Null until addVesselTable has run.
	 */
	public VesselTableViewImpl getVesselTableView() {
		return vesselTableViewImpl;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public boolean isViewVisible() {
		// Reports the window component's own visible flag.
		return isVisible();
	}

}

/*
 * Mobile screen for free crane time that holds just one lazily loaded table. addFreeCraneTimeTable
 * creates the table view on a new private bus and wires a FreeCraneTimeTablePresenter to it and to
 * the outer presenter bus. It then makes the table the whole view content.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.najave.FreeCraneTimeOverviewView;
import si.galsavo.mmweb.views.najave.FreeCraneTimeTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class FreeCraneTimeOverviewViewImplMobile extends BaseViewNavigationImplMobile implements FreeCraneTimeOverviewView {

	private FreeCraneTimeTableViewImplMobile freeCraneTimeTableViewImplMobile;

	public FreeCraneTimeOverviewViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public FreeCraneTimeTablePresenter addFreeCraneTimeTable(ProxyData proxyData, FreeCraneTimeFilterData freeTimeCraneFilterData) {
		EventBus localEventBus = new EventBus();
		freeCraneTimeTableViewImplMobile = new FreeCraneTimeTableViewImplMobile(localEventBus, getProxy());
		FreeCraneTimeTablePresenter freeCraneTimeTablePresenter = new FreeCraneTimeTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, freeCraneTimeTableViewImplMobile, freeTimeCraneFilterData, 15);
		// setContent replaces whatever the view showed. A second call therefore swaps in the new
		// table instead of adding one beside it.
		setContent(freeCraneTimeTableViewImplMobile.getLazyCustomTable());
		return freeCraneTimeTablePresenter;
	}

	/**
	 * Null until addFreeCraneTimeTable has run.
	 */
	public FreeCraneTimeTableViewImplMobile getFreeCraneTable() {
		return freeCraneTimeTableViewImplMobile;
	}

}

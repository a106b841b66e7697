/*
 * Mobile screen that shows one lazily loaded table of crane service entries and can navigate back.
 * addCraneServiceTable builds the table view on a private event bus. It wires a
 * CraneServiceTablePresenter to both that bus and the outer presenter bus, then puts the table
 * into the base layout. closeView leaves through the navigation manager.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.najave.CraneServiceManagerView;
import si.galsavo.mmweb.views.najave.CraneServiceTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class CraneServiceManagerViewImplMobile extends BaseViewNavigationImplMobile implements CraneServiceManagerView {

	private CraneServiceTableViewImplMobile craneServiceTableViewImpl;

	public CraneServiceManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public CraneServiceTablePresenter addCraneServiceTable(ProxyData proxyData, VNajaveService najaveServiceFilterData) {
		// Each table gets its own bus, so its internal events stay between it and its presenter.
		EventBus localEventBus = new EventBus();
		craneServiceTableViewImpl = new CraneServiceTableViewImplMobile(localEventBus, getProxy());
		CraneServiceTablePresenter craneServiceTablePresenter = new CraneServiceTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, craneServiceTableViewImpl, najaveServiceFilterData);
		getLayout().addComponent(craneServiceTableViewImpl.getLazyCustomTable());
		return craneServiceTablePresenter;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();

	}

}

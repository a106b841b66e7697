/*
 * Mobile implementation of the dockwalk proxy view. Both show calls are handed to the proxy's
 * mobile view shower together with this view's presenter event bus. Setting the caption and
 * closing have empty bodies.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.dock.DockSearchPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;

public class FastBoatCheckinCheckoutProxyViewImplMobile extends BaseViewCssLayoutImplMobile implements FastBoatCheckinCheckoutProxyView {

	public FastBoatCheckinCheckoutProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {}
	
	@Override
	public void closeView() {}
	
	@Override
	public DockSearchPresenter showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		// Returns the presenter created by the shower, and the proxy presenter keeps it for
		// dock-order navigation.
		return getProxy().getViewShowerMobile().showDockSearchView(getPresenterEventBus(), showResultsOnViewOpen, nnpomolFilterData);
	}
	
	@Override
	public void showFastBoatCheckinCheckoutView(Nnprivez nnprivezFilterData) {
		getProxy().getViewShowerMobile().showFastBoatCheckinCheckoutView(getPresenterEventBus(), nnprivezFilterData);
	}
	
}

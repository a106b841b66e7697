/*
 * Mobile implementation of DockWalkProxyView. Setting the caption and closing are empty. The two
 * show methods delegate to the proxy's mobile view shower and hand the opened view this view's
 * presenter event bus along with the filter data.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;

public class DockWalkProxyViewImplMobile extends BaseViewCssLayoutImplMobile implements DockWalkProxyView {

	public DockWalkProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void closeView() {
	}

	@Override
	public void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		// The flag and dock filter are passed through unchanged.
		getProxy().getViewShowerMobile().showDockSearchView(getPresenterEventBus(), showResultsOnViewOpen, nnpomolFilterData);
	}

	@Override
	public void showDockWalkView(Nnprivez nnprivezFilterData) {
		getProxy().getViewShowerMobile().showDockWalkView(getPresenterEventBus(), nnprivezFilterData);
	}

}

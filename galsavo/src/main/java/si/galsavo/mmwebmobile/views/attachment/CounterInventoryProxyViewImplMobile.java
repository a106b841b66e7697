/*
 * Mobile view with no content of its own that turns presenter requests into actions: warnings go
 * to the window manager, and other screens open through the view shower. Every call passes this
 * view's presenter event bus along.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.CounterInventoryProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class CounterInventoryProxyViewImplMobile extends BaseViewNavigationImplMobile implements CounterInventoryProxyView {
	
	public CounterInventoryProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		// showResultsOnViewOpen and the dock filter bean are handed on unchanged to the dock
		// search view.
		getProxy().getViewShowerMobile().showDockSearchView(getPresenterEventBus(), showResultsOnViewOpen, nnpomolFilterData);
	}

	@Override
	public void showCounterInventoryView(Nnprivez nnprivez) {
		getProxy().getViewShowerMobile().showCounterInventoryView(getPresenterEventBus(), nnprivez);
	}
}

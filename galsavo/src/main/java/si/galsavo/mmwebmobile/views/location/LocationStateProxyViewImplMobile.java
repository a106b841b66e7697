/*
 * Invisible mobile view that forwards location state requests: it opens the location state, marina
 * state and berth income views through the mobile view shower on the presenter bus, and it ignores
 * caption changes, berth generator requests and attachment state requests.
 */
package si.galsavo.mmwebmobile.views.location;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.location.LocationStatePresenter;
import si.galsavo.mmweb.views.location.LocationStateProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;

public class LocationStateProxyViewImplMobile extends BaseViewPopoverImplMobile implements LocationStateProxyView {

	public LocationStateProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true);
		// Never shown itself; it only opens other views.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		//do nothing
	}

	@Override
	public LocationStatePresenter showLocationStateView() {
		// Returns the presenter of the opened view so the caller can drive it.
		return getProxy().getViewShowerMobile().showLocationStateView(getPresenterEventBus());
	}

	@Override
	public void showBerthGeneratorView(Long nnlocationId) {
		//do nothing
	}

	@Override
	public void showMarinaStateView(Long nnlocationId) {
		getProxy().getViewShowerMobile().showMarinaStateView(getPresenterEventBus(), nnlocationId, null);
	}

	@Override
	public void showBerthIncomeView(Long nnlocationId) {
		getProxy().getViewShowerMobile().showBerthIncomeView(getPresenterEventBus(), nnlocationId);
	}

	@Override
	public void showAttachmentStatesView(Long nnlocationId) {
		//do nothing
	}
}

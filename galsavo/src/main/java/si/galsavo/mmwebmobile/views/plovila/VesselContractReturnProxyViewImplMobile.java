/*
 * Mobile view for the vessel contract return flow that shows no content itself. Each show method
 * asks the mobile view shower to open another view and passes it this view's presenter event bus.
 * The owner search view it opens is kept, so that closeVesselOwnerSearchView can close only that
 * view.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselContractReturnProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class VesselContractReturnProxyViewImplMobile extends BaseViewNavigationImplMobile implements VesselContractReturnProxyView {

	/**
	 * Set by showVesselOwnerSearchView and null until then, so closeVesselOwnerSearchView does
	 * nothing before a search view was opened.
	 */
	private BaseViewNavigationImplMobile vesselOwnerSearchView;
	
	public VesselContractReturnProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		//not implemented for mobile
	}
	
	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		vesselOwnerSearchView = getProxy().getViewShowerMobile().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}

	@Override
	public void closeVesselOwnerSearchView() {
		// Navigates back only while the owner search view is the current component, so a different
		// view that is on top is not popped by mistake.
		if(vesselOwnerSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public void showVesselContractReturnView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShowerMobile().showVesselContractReturnView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}

	@Override
	public void showVesselReceiveView(Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		// This view always passes null for the last two arguments of the receive view.
		getProxy().getViewShowerMobile().showVesselReceiveView(getPresenterEventBus(), dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, null, null);
	}

}

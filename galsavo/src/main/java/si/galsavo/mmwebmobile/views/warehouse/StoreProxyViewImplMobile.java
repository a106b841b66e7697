/*
 * A mobile navigation view that opens the vessel owner manager and invoice service screens through
 * the mobile view shower, passing its presenter event bus to each. It keeps the opened vessel
 * owner view so that closeVesselOwnerManagerView can later pop it, and only it.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.warehouse.StoreProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class StoreProxyViewImplMobile extends BaseViewNavigationImplMobile implements StoreProxyView {

	/**
	 * Null until showVesselOwnerManagerView runs; it is overwritten on each call.
	 */
	private BaseViewNavigationImplMobile vesselOwnerManagerView;
	
	public StoreProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void showVesselOwnerManagerView(Class<?> callerClass, VKupciPlovila kupciPlovilaFilterData, boolean returnEventOnSelection) {
		vesselOwnerManagerView = getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData,
				callerClass, returnEventOnSelection, false);
	}

	@Override
	public void closeVesselOwnerManagerView() {
		// Navigates back only while that view is the current one, so a view pushed on top of it,
		// or one already left, is never popped by mistake.
		if(vesselOwnerManagerView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)){
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}
}

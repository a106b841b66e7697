/*
 * Mobile invoice-service proxy view that draws nothing itself. It hands each request to the mobile
 * view shower on the presenter's event bus. It keeps the vessel owner search view it opened so
 * that closing can check that view is still on top.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServiceProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class InvoiceServiceProxyViewImplMobile extends BaseViewNavigationImplMobile implements InvoiceServiceProxyView {

	private BaseViewNavigationImplMobile vesselOwnerSearchView;
	
	/**
	 * Only passes the bus and proxy data to the base view; the search view stays null until
	 * showVesselOwnerSearchView runs.
	 */
	public InvoiceServiceProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		//not needed
	}
	
	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		vesselOwnerSearchView = getProxy().getViewShowerMobile().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}

	@Override
	public void closeVesselOwnerSearchView() {
		// Goes back only while the stored search view is the current navigation component; if none
		// was shown or another view is on top, nothing is popped.
		if(vesselOwnerSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

}

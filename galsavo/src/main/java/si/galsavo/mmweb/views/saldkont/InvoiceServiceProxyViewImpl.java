/*
 * Invisible host window for InvoiceServiceProxyPresenter. It opens the vessel-owner search and
 * invoice service windows through the proxy's view shower, handing each of them this view's
 * presenter event bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class InvoiceServiceProxyViewImpl extends BaseViewWindowImpl implements InvoiceServiceProxyView {

	/**
	 * Kept from showVesselOwnerSearchView so it can be closed later. Closing does nothing if the
	 * search was never opened.
	 */
	private Window vesselOwnerSearchView;
	
	public InvoiceServiceProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		//not used
	}
	
	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		vesselOwnerSearchView = getProxy().getViewShower().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}
	
	@Override
	public void closeVesselOwnerSearchView() {
		if(vesselOwnerSearchView != null) {
			vesselOwnerSearchView.close();
		}	
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}
}

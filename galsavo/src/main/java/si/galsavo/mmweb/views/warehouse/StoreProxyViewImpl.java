/*
 * Invisible window that only hosts other views. It opens the vessel-owner manager and the invoice
 * service view through the shared view shower, passing its presenter bus so their events reach the
 * presenter bound to this view. It keeps the owner manager window so that window can be closed
 * later.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;

import java.util.Objects;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;

public class StoreProxyViewImpl extends BaseViewWindowImpl implements StoreProxyView {

	/**
	 * Null until showVesselOwnerManagerView runs; the null check in closeVesselOwnerManagerView
	 * makes closing before opening do nothing.
	 */
	private Window vesselOwnerManagerView;
	
	public StoreProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The window itself is hidden, so only the views it opens are seen.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		//not used		
	}
	
	@Override
	public void showVesselOwnerManagerView(Class<?> callerClass, VKupciPlovila kupciPlovilaFilterData,
			boolean returnEventOnSelection) {
		this.vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), 
				kupciPlovilaFilterData, callerClass, returnEventOnSelection, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		if (Objects.nonNull(vesselOwnerManagerView)) {
			vesselOwnerManagerView.close();
		}
	}

	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paramData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paramData);
	}
}

/*
 * Hidden Vaadin window that only opens the other reception views through the shared view shower.
 * The proxy presenter drives it step by step. The manager window is the only one whose handle is
 * kept, so the presenter can close it once an owner and vessel have been selected. Every other
 * call forwards the presenter event bus and its arguments, and returns any presenter the shower
 * hands back.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;

import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class VesselReceiveProxyViewImpl extends BaseViewWindowImpl implements VesselReceiveProxyView	{
	
	/**
	 * Null until showVesselOwnerManagerView runs; closeVesselOwnerView checks for that.
	 */
	private Window vesselOwnerView;
	
	public VesselReceiveProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The window itself is never shown; only the views it opens appear.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {}

	@Override
	public void showVesselOwnerInsertView(Long idRezervac, boolean immediateOwnerInsert) {
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), idRezervac, immediateOwnerInsert);
	}
	
	@Override
	public void showVesselOwnerInsertView(Long idLastnika, Long idPlovila, boolean immediateOwnerInsert) {
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), idLastnika, idPlovila, immediateOwnerInsert, false);
	}
	
	@Override
	public void showVesselOwnerManagerView(EventBus globalEventBus, VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection, boolean immediateOwnerInsert) {
		// Keeps the returned window and replaces any earlier one, so only the last opened manager
		// can be closed here.
		vesselOwnerView = getProxy().getViewShower().showVesselOwnerManagerView(globalEventBus, kupciPlovilaFilterData, callerClass, returnEventOnSelection, immediateOwnerInsert);
	}
	
	@Override
	public void closeVesselOwnerView() {
		// Closing before any manager view was opened does nothing.
		if (vesselOwnerView != null) {
			vesselOwnerView.close();
		}
	}
	
	@Override
	public VesselReceivePresenter showVesselReceiveView(Long idRezervac, List<Long> selectedIdPrivezList) {
		// The shower takes the berth list before the reservation id, which is the reverse of this
		// method's order.
		return getProxy().getViewShower().showVesselReceiveView(getPresenterEventBus(), selectedIdPrivezList, idRezervac);
	}
	
	@Override
	public VesselReceivePresenter showVesselReceiveView(Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort) {
		// Arguments are forwarded in the same order, so the dates, ids and ports move unchanged.
		return getProxy().getViewShower().showVesselReceiveView(getPresenterEventBus(), dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort);
	}
	
	@Override
	public VesselContractReturnPresenter showVesselContractReturnView(Long idRezervac) {
		return getProxy().getViewShower().showVesselContractReturnView(getPresenterEventBus(), idRezervac);
	}
	
	@Override
	public VesselContractReturnPresenter showVesselContractReturnView(Long idPlovila, List<Long> selectedIdPrivezList) {
		return getProxy().getViewShower().showVesselContractReturnView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}
	
	@Override
	public VesselFinalDeparturePresenter showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		// Returns the final departure presenter so that the caller can confirm it directly.
		return getProxy().getViewShower().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}
}

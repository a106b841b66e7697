package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselContractReturnPresenter;
import si.galsavo.mmweb.views.plovila.VesselFinalDeparturePresenter;
import si.galsavo.mmweb.views.plovila.VesselReceivePresenter;
import si.galsavo.mmweb.views.plovila.VesselReceiveProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class VesselReceiveProxyViewImplMobile extends BaseViewNavigationImplMobile implements VesselReceiveProxyView {

	public VesselReceiveProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		//not defined in mobile view
	}

	@Override
	public void showVesselOwnerInsertView(Long idRezervac, boolean immediateOwnerInsert) {
		// Forwards both arguments unchanged, after the presenter event bus.
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), idRezervac, immediateOwnerInsert);
	}

	@Override
	public void showVesselOwnerInsertView(Long idLastnika, Long idPlovila, boolean immediateOwnerInsert) {
		// Appends false as a final argument that this interface method does not expose to its
		// callers.
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), idLastnika, idPlovila, immediateOwnerInsert, false);
	}

	@Override
	public void showVesselOwnerManagerView(EventBus globalEventBus, VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection,
			boolean immediateOwnerInsert) {
		// Passes the globalEventBus given by the caller in place of this view's presenter event
		// bus.
		getProxy().getViewShowerMobile().showVesselOwnerManagerView(globalEventBus, kupciPlovilaFilterData, callerClass, returnEventOnSelection, immediateOwnerInsert);
	}

	@Override
	public void closeVesselOwnerView() {
		// Closing the owner view is done by navigating back one step in the navigation manager.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public VesselReceivePresenter showVesselReceiveView(Long idRezervac, List<Long> selectedIdPrivezList) {
		// Argument order changes here: selectedIdPrivezList is passed before idRezervac.
		return getProxy().getViewShowerMobile().showVesselReceiveView(getPresenterEventBus(), selectedIdPrivezList, idRezervac);
	}

	@Override
	public VesselReceivePresenter showVesselReceiveView(Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort,
			String nextPort) {
		// All seven arguments are passed on in the same order they arrive.
		return getProxy().getViewShowerMobile().showVesselReceiveView(getPresenterEventBus(), dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort);
	}

	@Override
	public VesselContractReturnPresenter showVesselContractReturnView(Long idRezervac) {
		// The single-id overload forwards only idRezervac.
		return getProxy().getViewShowerMobile().showVesselContractReturnView(getPresenterEventBus(), idRezervac);
	}

	@Override
	public VesselContractReturnPresenter showVesselContractReturnView(Long idPlovila, List<Long> selectedIdPrivezList) {
		return getProxy().getViewShowerMobile().showVesselContractReturnView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}

	@Override
	public VesselFinalDeparturePresenter showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		// The departure data object is passed on unchanged with the presenter event bus.
		return getProxy().getViewShowerMobile().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}
}

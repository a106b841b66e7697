/*
 * Windows that VesselReceiveProxyPresenter opens, one for each step of a reception, and the
 * presenters those windows return.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselReceiveProxyView extends BaseView {

	/**
	 * Two overloads: by reservation, or by owner and vessel ids, either of which may be null.
	 */
	void showVesselOwnerInsertView(Long idRezervac, boolean immediateOwnerInsert);
	void showVesselOwnerInsertView(Long idLastnika, Long idPlovila, boolean immediateOwnerInsert);
	/**
	 * The presenter passes its own presenter bus as globalEventBus, and itself as callerClass.
	 */
	void showVesselOwnerManagerView(EventBus globalEventBus, VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection, boolean immediateOwnerInsert);
	void closeVesselOwnerView();
	/**
	 * The returned presenter lets the caller confirm the view at once; the proxy presenter checks
	 * for null before doing so.
	 */
	VesselReceivePresenter showVesselReceiveView(Long idRezervac, List<Long> selectedIdPrivezList);
	VesselReceivePresenter showVesselReceiveView(Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort);
	VesselContractReturnPresenter showVesselContractReturnView(Long idRezervac);
	VesselContractReturnPresenter showVesselContractReturnView(Long idPlovila, List<Long> selectedIdPrivezList);
	/**
	 * The proxy presenter calls confirm on the returned presenter straight away.
	 */
	VesselFinalDeparturePresenter showVesselFinalDepartureView(PlovilaMovementData departureParam);
	
}

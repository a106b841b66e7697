package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;
import java.util.List;
import java.util.Objects;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.NnpomolSvgData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmportal.views.plovila.VesselTempExitAndReturnForOwnerPresenter;
import si.galsavo.mmportal.views.plovila.VesselTempExitAndReturnForOwnerViewImpl;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.contract.ContractManagerPresenter;
import si.galsavo.mmweb.views.contract.ContractManagerViewImpl;
import si.galsavo.mmweb.views.dock.DockClickOptionsPresenter;
import si.galsavo.mmweb.views.dock.DockClickOptionsViewImpl;
import si.galsavo.mmweb.views.dogodki.EventManagerPresenter;
import si.galsavo.mmweb.views.dogodki.EventManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerInfoPresenter;
import si.galsavo.mmweb.views.kupci.OwnerInfoViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerInsertFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerInsertFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerViewImpl;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.mmweb.views.marina.PositionTunerViewImpl;
import si.galsavo.mmweb.views.najave.FreeCraneTimeOverviewPresenter;
import si.galsavo.mmweb.views.najave.FreeCraneTimeOverviewViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthInfoPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthInfoViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthReviewFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthReviewFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthReviewManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthReviewManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselContractReturnProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselContractReturnProxyViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFinalDeparturePresenter;
import si.galsavo.mmweb.views.plovila.VesselFinalDepartureViewImpl;
import si.galsavo.mmweb.views.plovila.VesselInsertFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselInsertFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselMovePresenter;
import si.galsavo.mmweb.views.plovila.VesselMoveProxyPresenter;
import si.galsavo.mmweb.views.plovila.VesselMoveProxyViewImpl;
import si.galsavo.mmweb.views.plovila.VesselMoveViewImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsViewImpl;
import si.galsavo.mmweb.views.plovila.VesselTemporaryExitPresenter;
import si.galsavo.mmweb.views.plovila.VesselTemporaryExitViewImpl;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationClickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationClickOptionsViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationFormViewImpl;
import si.galsavo.mmweb.views.rezervac.ReservationManagementPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationManagementViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

// Methods that create a view and its presenter on a new local event bus; most of them
// then show the view in a window, some return the view or the presenter.
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;

	public void showReservationFormView(EventBus globalEventBus, Rezervac rezervac) {
		EventBus localEventBus = new EventBus();
		ReservationFormViewImpl reservationFormViewImpl = new ReservationFormViewImpl(localEventBus, proxyViewData);
		new ReservationFormPresenter(globalEventBus, localEventBus, proxyData, reservationFormViewImpl, rezervac);
		windowManager.showWindow(reservationFormViewImpl);
	}

	public void showReservationFormView(EventBus globalEventBus, Rezervac rezervac, Rezervac rezervacToCompare) {
		EventBus localEventBus = new EventBus();
		ReservationFormViewImpl reservationFormViewImpl = new ReservationFormViewImpl(localEventBus, proxyViewData);
		new ReservationFormPresenter(globalEventBus, localEventBus, proxyData, reservationFormViewImpl, rezervac, rezervacToCompare);
		windowManager.showWindow(reservationFormViewImpl);
	}

	public void showVesselMoveView(EventBus globalEventBus, Long idWebCall, boolean webCall) {
		EventBus localEventBus = new EventBus();
		VesselMoveViewImpl viewImpl = new VesselMoveViewImpl(localEventBus, proxyViewData);
		new VesselMovePresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, webCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new VesselEvents.VesselMoveViewClosedEvent());
	}

	public void showVesselMoveProxyView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		EventBus localEventBus = new EventBus();
		VesselMoveProxyViewImpl vesselMoveViewImpl = new VesselMoveProxyViewImpl(localEventBus, proxyViewData);
		new VesselMoveProxyPresenter(globalEventBus, localEventBus, proxyData, vesselMoveViewImpl, idPlovila, selectedIdPrivezList);
	}

	public void showVesselMoveView(EventBus globalEventBus, Long idPlovila, List<Long> selectedIdPrivezList) {
		EventBus localEventBus = new EventBus();
		VesselMoveViewImpl vesselMoveViewImpl = new VesselMoveViewImpl(localEventBus, proxyViewData);
		new VesselMovePresenter(globalEventBus, localEventBus, proxyData, vesselMoveViewImpl, idPlovila, selectedIdPrivezList);
		windowManager.showWindow(vesselMoveViewImpl);
	}

	public VesselInsertFormViewImpl showVesselInsertFormView(EventBus globalEventBus, Plovila plovila) {
		EventBus localEventBus = new EventBus();
		VesselInsertFormViewImpl vesselInsertFormViewImpl = new VesselInsertFormViewImpl(localEventBus, proxyViewData);
		new VesselInsertFormPresenter(globalEventBus, localEventBus, proxyData, vesselInsertFormViewImpl, plovila);
		windowManager.showWindow(vesselInsertFormViewImpl, true);
		return vesselInsertFormViewImpl;
	}

	public void showVesselTemporaryExitView(EventBus globalEventBus, Long idWebCall, boolean webCall) {
		EventBus localEventBus = new EventBus();
		VesselTemporaryExitViewImpl viewImpl = new VesselTemporaryExitViewImpl(localEventBus, proxyViewData);
		new VesselTemporaryExitPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, webCall);
		windowManager.showWindow(localEventBus, viewImpl, idWebCall != null, new VesselEvents.VesselTemporaryExitViewClosedEvent());
	}

	public void showVesselTemporaryExitView(EventBus globalEventBus, Long idPlovila) {
		EventBus localEventBus = new EventBus();
		VesselTemporaryExitViewImpl temporaryExitViewImpl = new VesselTemporaryExitViewImpl(localEventBus, proxyViewData);
		new VesselTemporaryExitPresenter(globalEventBus, localEventBus, proxyData, temporaryExitViewImpl, idPlovila);
		windowManager.showWindow(temporaryExitViewImpl);
	}

	public void showBerthInfoView(EventBus globalEventBus, Long idPrivez) {
		EventBus localEventBus = new EventBus();
		BerthInfoViewImpl berthInfoViewImpl = new BerthInfoViewImpl(localEventBus, proxyViewData);
		new BerthInfoPresenter(globalEventBus, localEventBus, proxyData, berthInfoViewImpl, idPrivez);
		windowManager.showWindow(berthInfoViewImpl);
	}
	
	public OwnerManagerPresenter showOwnerManagerView(EventBus globalEventBus, Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, boolean showOwnerInfoViewAfterOwnerInsert, Long idWebCall,
			Long parentOwnerId, boolean addCloseListener) {
		EventBus localEventBus = new EventBus();
		OwnerManagerViewImpl ownerViewImpl = new OwnerManagerViewImpl(localEventBus, proxyViewData);
		OwnerManagerPresenter presenter = new OwnerManagerPresenter(globalEventBus, localEventBus, proxyData, ownerViewImpl,
				kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, showOwnerInfoViewAfterOwnerInsert, parentOwnerId, idWebCall);
		windowManager.showWindow(ownerViewImpl, addCloseListener, idWebCall != null);
		return presenter;
	}

	public OwnerManagerPresenter showOwnerManagerView(EventBus globalEventBus, Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, boolean showOwnerInfoViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		EventBus localEventBus = new EventBus();
		OwnerManagerViewImpl ownerViewImpl = new OwnerManagerViewImpl(localEventBus, proxyViewData);
		OwnerManagerPresenter presenter = new OwnerManagerPresenter(globalEventBus, localEventBus, proxyData, ownerViewImpl,
				kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, showOwnerInfoViewAfterOwnerInsert, parentOwnerId);
		windowManager.showWindow(ownerViewImpl, idWebCall == null, idWebCall != null);
		return presenter;
	}

	public void showOwnerInsertFormView(EventBus globalEventBus, Kupci kupci) {
		EventBus localEventBus = new EventBus();
		OwnerInsertFormViewImpl ownerInsertFormViewImpl = new OwnerInsertFormViewImpl(localEventBus, proxyViewData);
		new OwnerInsertFormPresenter(globalEventBus, localEventBus, proxyData, ownerInsertFormViewImpl, kupci);
		windowManager.showWindow(ownerInsertFormViewImpl, true);
	}

	public void showEventView(EventBus globalEventBus, VDogodki dogodkiFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		EventManagerViewImpl eventsViewImpl = new EventManagerViewImpl(localEventBus, proxyViewData);
		new EventManagerPresenter(globalEventBus, localEventBus, proxyData,
				eventsViewImpl, dogodkiFilterData, callerClass);
		windowManager.showWindow(eventsViewImpl);
	}

	public void showContractManagerView(EventBus globalEventBus, VPogodbe mPogodbeFilterData) {
		EventBus localEventBus = new EventBus();
		ContractManagerViewImpl viewImpl = new ContractManagerViewImpl(localEventBus, proxyViewData);
		new ContractManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mPogodbeFilterData);
		windowManager.showWindow(localEventBus, viewImpl, Objects.nonNull(mPogodbeFilterData.getIdWebCall()),
				new ContractEvents.ContractManagerViewCloseEvent());
	}

	public VesselFinalDeparturePresenter showVesselFinalDepartureView(EventBus globalEventBus, PlovilaMovementData departureParam) {
		EventBus localEventBus = new EventBus();
		VesselFinalDepartureViewImpl vesselFinalDepartureViewImpl = new VesselFinalDepartureViewImpl(localEventBus, proxyViewData);
		VesselFinalDeparturePresenter presenter = new VesselFinalDeparturePresenter(globalEventBus,
				localEventBus, proxyData, vesselFinalDepartureViewImpl, departureParam);
		windowManager.showWindow(vesselFinalDepartureViewImpl);
		return presenter;
	}

	public VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(EventBus globalEventBus,
			VPlovila plovilaFilterData, Plovila plovilaFormData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		VesselOverviewWithOperationsViewImpl vesselOverviewWithOperationsViewImpl = new VesselOverviewWithOperationsViewImpl(localEventBus, proxyViewData);
		VesselOverviewWithOperationsPresenter presenter = new VesselOverviewWithOperationsPresenter(globalEventBus,
				localEventBus, proxyData, vesselOverviewWithOperationsViewImpl, plovilaFilterData, plovilaFormData);
		windowManager.showWindow(vesselOverviewWithOperationsViewImpl, idWebCall == null, idWebCall != null);
		return presenter;
	}

	public void showVesselTempExitAndReturnForOwnerView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		VesselTempExitAndReturnForOwnerViewImpl vesselTempExitAndReturnForOwnerViewImpl = new VesselTempExitAndReturnForOwnerViewImpl(localEventBus, proxyViewData);
		new VesselTempExitAndReturnForOwnerPresenter(globalEventBus, localEventBus, proxyData, 
				vesselTempExitAndReturnForOwnerViewImpl, idLastnika);
	}

	public Window showFreeCraneTimeOverviewView(EventBus globalEventBus, FreeCraneTimeFilterData freeCraneTimeFilterData) {
		EventBus localEventBus = new EventBus();
		FreeCraneTimeOverviewViewImpl freeCraneTimeOverviewViewImpl = new FreeCraneTimeOverviewViewImpl(localEventBus, proxyViewData);
		new FreeCraneTimeOverviewPresenter(globalEventBus, localEventBus, proxyData, freeCraneTimeOverviewViewImpl,
				freeCraneTimeFilterData);
		windowManager.showWindow(freeCraneTimeOverviewViewImpl);
		return freeCraneTimeOverviewViewImpl;
	}

	public VesselContractReturnProxyPresenter showVesselContractReturnProxyView(EventBus globalEventBus, Long idPrivez) {
		EventBus localEventBus = new EventBus();
	    VesselContractReturnProxyViewImpl vesselContractReturnProxyViewImpl = new VesselContractReturnProxyViewImpl(localEventBus, proxyViewData);
	    VesselContractReturnProxyPresenter vesselContractReturnProxyPresenter =
	    		new VesselContractReturnProxyPresenter(globalEventBus, localEventBus, proxyData, vesselContractReturnProxyViewImpl, idPrivez);
		return vesselContractReturnProxyPresenter;
	}

	public void showBerthReviewManagerView(EventBus globalEventBus, Class<?> callerClass, VPreglediPrivez preglediPrivezFilterData) {
		EventBus localEventBus = new EventBus();
		BerthReviewManagerViewImpl berthReviewViewImpl = new BerthReviewManagerViewImpl(localEventBus, proxyViewData);
		new BerthReviewManagerPresenter(globalEventBus, localEventBus, proxyData, berthReviewViewImpl, callerClass,
				preglediPrivezFilterData);
		windowManager.showWindow(berthReviewViewImpl);
	}

	public void showBerthReviewFormView(EventBus globalEventBus, PreglediPrivez preglediPrivez) {
		EventBus localEventBus = new EventBus();
		BerthReviewFormViewImpl berthReviewFormViewImpl = new BerthReviewFormViewImpl(localEventBus, proxyViewData);
		new BerthReviewFormPresenter(globalEventBus, localEventBus, proxyData, berthReviewFormViewImpl, preglediPrivez);
		windowManager.showWindow(berthReviewFormViewImpl);
	}

	public void showDockClickOptionsView(EventBus globalEventBus, Class<?> callerClass, String nnpomolSifra) {
		EventBus localEventBus = new EventBus();
		DockClickOptionsViewImpl dockClickOptionsViewImpl = new DockClickOptionsViewImpl(localEventBus, proxyViewData);
		new DockClickOptionsPresenter(globalEventBus, localEventBus, proxyData, dockClickOptionsViewImpl, callerClass,
				nnpomolSifra);
		windowManager.showWindow(dockClickOptionsViewImpl);
	}

	public PositionTunerPresenter showPositionTunerView(EventBus globalEventBus, PositionTuneBindData positionTuneBindData,
			NnpomolSvgData nnpomolSvgData) {
		EventBus localEventBus = new EventBus();
		PositionTunerViewImpl positionTunerViewImpl = new PositionTunerViewImpl(localEventBus, proxyViewData);
		PositionTunerPresenter positionTunerPresenter = new PositionTunerPresenter(globalEventBus, localEventBus, proxyData,
				positionTunerViewImpl, positionTuneBindData, nnpomolSvgData);
		windowManager.showWindow(positionTunerViewImpl);
		return positionTunerPresenter;
	}

	public void showReservationClickOptionsView(EventBus globalEventBus, Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		EventBus localEventBus = new EventBus();
		ReservationClickOptionsViewImpl reservationClickOptionsViewImpl = new ReservationClickOptionsViewImpl(localEventBus, proxyViewData);
		new ReservationClickOptionsPresenter(globalEventBus, localEventBus, proxyData, reservationClickOptionsViewImpl, callerClass,
				idRezervac, idRezervacDetail);
		windowManager.showWindow(reservationClickOptionsViewImpl);
	}

	public Window showReservationManagementView(EventBus globalEventBus, Class<?> callerClass,
			VReservation reservationFilterData, boolean onlyForwardReservationSelection) {
		EventBus localEventBus = new EventBus();
		ReservationManagementViewImpl reservationManagementViewImpl = new ReservationManagementViewImpl(localEventBus, proxyViewData);
		new ReservationManagementPresenter(globalEventBus, localEventBus, proxyData, reservationManagementViewImpl,
				reservationFilterData, callerClass, onlyForwardReservationSelection);
		windowManager.showWindow(reservationManagementViewImpl);
		return reservationManagementViewImpl;
	}

	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idRezervac, boolean immediateOwnerInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImpl vesselOwnerInsertViewImpl = new VesselOwnerInsertViewImpl(localEventBus, proxyViewData);
		VesselOwnerInsertPresenter vesselOwnerInsertPresenter = new VesselOwnerInsertPresenter(globalEventBus, localEventBus,
				proxyData, vesselOwnerInsertViewImpl, idRezervac, immediateOwnerInsert);
		return vesselOwnerInsertPresenter;
	}

	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idLastnika, Long idPlovila,
			boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImpl vesselOwnerInsertViewImpl = new VesselOwnerInsertViewImpl(localEventBus, proxyViewData);
		VesselOwnerInsertPresenter vesselOwnerInsertPresenter = new VesselOwnerInsertPresenter(globalEventBus, localEventBus,
				proxyData, vesselOwnerInsertViewImpl, idLastnika, idPlovila, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
		return vesselOwnerInsertPresenter;
	}

	public VesselOwnerInsertPresenter showVesselOwnerInsertView(EventBus globalEventBus, Long idPrivez, Kupci kupciFilterData,
			Kupci kupci, Plovila plovila, boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		EventBus localEventBus = new EventBus();
		VesselOwnerInsertViewImpl vesselOwnerInsertViewImpl = new VesselOwnerInsertViewImpl(localEventBus, proxyViewData);
		VesselOwnerInsertPresenter vesselOwnerInsertPresenter = new VesselOwnerInsertPresenter(globalEventBus, localEventBus,
				proxyData, vesselOwnerInsertViewImpl, idPrivez, kupciFilterData, kupci, plovila, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
		return vesselOwnerInsertPresenter;
	}

	public OwnerInfoPresenter showOwnerInfoView(EventBus globalEventBus, Long idLastnika) {
		EventBus localEventBus = new EventBus();
		OwnerInfoViewImpl viewImpl = new OwnerInfoViewImpl(localEventBus, proxyViewData);
		OwnerInfoPresenter presenter = new OwnerInfoPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idLastnika);
		windowManager.showWindow(localEventBus, viewImpl, new OwnerEvents.OwnerInfoViewCloseEvent());
		return presenter;
	}

}

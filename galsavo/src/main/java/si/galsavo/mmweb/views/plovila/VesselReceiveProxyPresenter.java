/*
 * Routes a vessel reception through owner lookup or insertion, then receive or contract return,
 * and optionally a final departure. A constructor picks the first view: the owner search, or owner
 * insert by reservation or by owner and vessel. Once the owner and vessel are known, the vessel's
 * temporary-exit state decides between return and receive. The immediate flags can confirm those
 * views at once. Each success event may lead to a final departure, and is then re-posted to the
 * global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmwebmobile.views.dockwalk.DockWalkTimelinePresenter;

public class VesselReceiveProxyPresenter extends BasePresenter {
	
	private VesselReceiveProxyView view;

	/**
	 * Used only to decide whether the owner insert step can be skipped; see
	 * isImmediateOwnerInsertForReceive.
	 */
	private Class<?> callerClass;
	
	/**
	 * Set only by the reservation constructor; when it is non-null, every later step works from
	 * the reservation.
	 */
	private Long idRezervac;
	/**
	 * Set only once an owner insert or selection event arrives; until then a departure by vessel
	 * does nothing.
	 */
	private Long idPlovila;
	private List<Long> selectedIdPrivezList;
	
	private Date dateFrom;
	private Date dateTo;
	private String lastPort;
	private String nextPort;
	
	/**
	 * Confirms the receive or return view as soon as it opens.
	 */
	private boolean immediateReceive;
	/**
	 * Runs a confirmed final departure after a receive, move or return succeeds.
	 */
	private boolean immediateDeparture;
	
	public VesselReceiveProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselReceiveProxyView view, 
			Class<?> callerClass, List<Long> selectedIdPrivezList, Long idRezervac, boolean immediateReceive, boolean immediateDeparture) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.idRezervac = idRezervac;
		this.selectedIdPrivezList = selectedIdPrivezList;
		this.immediateReceive = immediateReceive;
		this.immediateDeparture = immediateDeparture;
		// idLastnika and idPlovila are null here, so init never shows the owner search in this
		// case, because idRezervac is set.
		init(idRezervac, null, null);
	}
	
	public VesselReceiveProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselReceiveProxyView view, 
			Class<?> callerClass, Date dateFrom, Date dateTo, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, 
			String lastPort, String nextPort, boolean immediateReceive, boolean immediateDeparture) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.selectedIdPrivezList = selectedIdPrivezList;
		this.lastPort = lastPort;
		this.nextPort = nextPort;
		this.immediateReceive = immediateReceive;
		this.immediateDeparture = immediateDeparture;
		// Passing a null idRezervac sends init to the owner-and-vessel checks.
		init(null, idLastnika, idPlovila);
	}

	private void init(Long idRezervac, Long idLastnika, Long idPlovila) {
		// Shows the owner search only when there is no reservation, at least one of owner or
		// vessel is missing, and the setting is on (default false). Example: idLastnika=5,
		// idPlovila=null with the setting on opens the search; with it off, the insert view opens
		// with 5 and null.
		if(idRezervac == null && (idLastnika == null || idPlovila == null) 
				&& getEjbProxy().getSettings().getShowMainOwnerBoatSearchViewOnReception(false)) {
			// Passes this presenter's bus and class, and asks for an event on selection; that
			// event arrives as OwnerVesselSelectionEvent.
			view.showVesselOwnerManagerView(getPresenterEventBus(), new VKupciPlovila(), getClass(), true, isImmediateOwnerInsertForReceive());
		} else {
			if (idRezervac != null) {
				view.showVesselOwnerInsertView(idRezervac, isImmediateOwnerInsertForReceive());
			} else {
				view.showVesselOwnerInsertView(idLastnika, idPlovila, isImmediateOwnerInsertForReceive());
			}
		}
	}
	
	private boolean isImmediateOwnerInsertForReceive() {
		// True only for a non-null caller that is DockWalkTimelinePresenter or one of its
		// supertypes, and only when the marina setting is on (default false).
		if(Objects.nonNull(callerClass) && callerClass.isAssignableFrom(DockWalkTimelinePresenter.class)
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCKWALK_SKIP_OWNER_INSERT_ON_RECEIVE, false)) {
			return true;
		}
		return false;
	}

	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertedInDBEvent event) {
		// The receive or return step runs before the event is tagged with this class as caller and
		// re-posted globally.
		doActionOnOwnerAndBoatKnown(event.getIdLastnika(), event.getIdPlovila());
		event.setCallerClass(getClass());
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		// Closes the search window before the receive or return view opens.
		view.closeVesselOwnerView();
		doActionOnOwnerAndBoatKnown(event.getKupciPlovila().getIdLastnika(), event.getKupciPlovila().getPlovilaId());
	}
	
	private void doActionOnOwnerAndBoatKnown(Long idLastnika, Long idPlovila) {
		// Kept for departureBoatIfNeeded, which uses it only when there is no reservation.
		this.idPlovila = idPlovila;
		
		if (Objects.nonNull(idRezervac)) {
			// Loads the reservation anew so its vessel id can be checked for a temporary exit.
			Rezervac rezervac = getEjbProxy().getUtils().findEntity(Rezervac.class, idRezervac);
			receiveOrReturnBoatFromRezervac(rezervac);
		} else {
			receiveOrReturnBoatFromOwnerAndBoat(idLastnika, idPlovila);
		}		
	}

	private void receiveOrReturnBoatFromRezervac(Rezervac rezervac) {
		// A vessel on temporary exit is returned on its contract; any other vessel is received.
		if (getEjbProxy().getPlovila().isVesselCurrentlyOnTempExit(rezervac.getIdPlovila())) {
			VesselContractReturnPresenter returnPresenter = view.showVesselContractReturnView(rezervac.getId());
			performImmediateReturnIfNeeded(returnPresenter);
		} else {
			VesselReceivePresenter receivePresenter = view.showVesselReceiveView(rezervac.getId(), selectedIdPrivezList);
			performImmediateReceiveIfNeeded(receivePresenter);
		}
	}
	
	private void performImmediateReturnIfNeeded(VesselContractReturnPresenter returnPresenter) {
		// A null presenter (no view opened) is skipped even when immediateReceive is set.
		if (immediateReceive && Objects.nonNull(returnPresenter)) {
			returnPresenter.doActionOnConfirm();
		}
	}
	
	private void performImmediateReceiveIfNeeded(VesselReceivePresenter receivePresenter) {
		// immediateReceive drives both this and the return path; immediateDeparture is separate.
		if (immediateReceive && Objects.nonNull(receivePresenter)) {
			receivePresenter.doActionOnConfirm();
		}
	}
	
	private void receiveOrReturnBoatFromOwnerAndBoat(Long idLastnika, Long idPlovila) {
		if (getEjbProxy().getPlovila().isVesselCurrentlyOnTempExit(idPlovila)) {
			// Without a reservation, the return view is keyed by vessel and selected berths, and
			// the receive view gets the dates and ports saved by the constructor.
			VesselContractReturnPresenter returnPresenter = view.showVesselContractReturnView(idPlovila, selectedIdPrivezList);
			performImmediateReturnIfNeeded(returnPresenter);
		} else {
			VesselReceivePresenter receivePresenter = view.showVesselReceiveView(dateFrom, dateTo, selectedIdPrivezList, idLastnika, idPlovila, lastPort, nextPort);
			performImmediateReceiveIfNeeded(receivePresenter);
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		// The departure runs before listeners on the global bus get the success event.
		departureBoatIfNeeded();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		departureBoatIfNeeded();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		departureBoatIfNeeded();
		getGlobalEventBus().post(event);
	}
	
	private void departureBoatIfNeeded() {
		// A reservation id wins over the vessel id, so one reservation leads to one departure by
		// reservation.
		if (Objects.nonNull(idRezervac)) {
			departureBoatFromRezervacIfNeeded(idRezervac);
		} else {
			departureBoatFromBoatIfNeeded(idPlovila);
		}
	}
	
	private void departureBoatFromRezervacIfNeeded(Long idRezervac) {
		if (immediateDeparture && Objects.nonNull(idRezervac)) {
			PlovilaMovementData departureParam = new PlovilaMovementData();
			departureParam.setIdRezervacije(idRezervac);
			// The final departure view is opened and its confirm is run at once, with no user step
			// in between.
			showFinalDepartureViewAndPeformConfirmAction(departureParam);
		}
	}
	
	private void showFinalDepartureViewAndPeformConfirmAction(PlovilaMovementData departureParam) {
		VesselFinalDeparturePresenter finalDepaturePresenter = view.showVesselFinalDepartureView(departureParam);
		finalDepaturePresenter.doActionOnConfirm();
	}
	
	private void departureBoatFromBoatIfNeeded(Long idPlovila) {
		if(immediateDeparture && Objects.nonNull(idPlovila)) {
			PlovilaMovementData departureParam = new PlovilaMovementData();
			departureParam.setIdPlovila(idPlovila);
			showFinalDepartureViewAndPeformConfirmAction(departureParam);
		}
	}
}

/*
 * Decides which vessel-arrival window to open once a vessel is known, either from a vessel id
 * given directly or from a row picked in an owner-vessel search window. Construction starts the
 * flow. The berth constructor opens the search filtered by that berth's number and object, and
 * also by its location when the marina locations module is on. The vessel constructor either opens
 * an unfiltered search or goes straight on. A left click on a search row closes the search and
 * continues with that row's vessel. A vessel on a temporary exit gets the contract return view,
 * and any other gets the receive view.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.RangeData;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VesselContractReturnProxyPresenter extends BasePresenter{
	
	private VesselContractReturnProxyView view;
	/**
	 * Set only by the berth-first constructor, so in the vessel-first path it stays null and no
	 * berth is passed on.
	 */
	private Long selectedBerthId;
	
	public VesselContractReturnProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselContractReturnProxyView view, Long idPrivez) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.selectedBerthId = idPrivez;
		initOnBerthSelectedFirst(idPrivez);
	}
	
	
	/**
	 * The boolean only makes this signature differ from the berth constructor, which also takes a
	 * Long after the view; its value is never read.
	 */
	public VesselContractReturnProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselContractReturnProxyView view,
			Long idPlovila, boolean dummyBoolBecauseOfIdenticalConstructor) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initOnVesselSelectedFirst(idPlovila);
	}
	
	private void initOnBerthSelectedFirst(Long idPrivez) {
		// The berth is loaded so its number and object can be copied into the search filter.
		Nnprivez berth = getProxy().getEjbProxy().getEntityManager().find(Nnprivez.class, idPrivez);
		VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
		kupciPlovilaFilterData.setPogodbenaNPriveza(berth.getNPriveza());
		kupciPlovilaFilterData.setPogodbeniObjektPriveza(berth.getObjekt());
		// The location filter is added only when the locations module setting is on; otherwise
		// only berth number and object narrow the search.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			Long idLocation = getEjbProxy().getLocation().getLocationIdForBerth(berth.getIdPrivez());
			kupciPlovilaFilterData.setIdLocationContract(idLocation);
		}
		view.showVesselOwnerSearchView(kupciPlovilaFilterData);
	}
	
	private void initOnVesselSelectedFirst(Long idPlovila) {
		// A null vessel id opens the search with an empty filter, so the user picks the vessel
		// there.
		if(idPlovila == null) {
			view.showVesselOwnerSearchView(new VKupciPlovila());
		}else {
			doActionOnSuccesfullySelectedVessel(idPlovila);
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Reacts only to clicks that carry a bean and whose target class is VKupciPlovila or a
		// supertype of it; other table clicks on the same bus are ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciPlovila.class)) {
			VKupciPlovila kupciPlovilaData = (VKupciPlovila) event.getSelectedBean();
			// The search window is closed before the next window opens.
			view.closeVesselOwnerSearchView();
			doActionOnSuccesfullySelectedVessel(kupciPlovilaData.getPlovilaId());
		}
	}
	
	private void doActionOnSuccesfullySelectedVessel(Long idPlovila) {
		// Wraps the berth in a new list so the next view gets it preselected, e.g. berth 12 gives
		// [12], while no berth gives null.
		List<Long> selectedIdPrivezList = Objects.nonNull(selectedBerthId) ? new ArrayList<>(Arrays.asList(selectedBerthId)) : null;
		if(getEjbProxy().getPlovila().isVesselCurrentlyOnTempExit(idPlovila)) {
			view.showVesselContractReturnView(idPlovila, selectedIdPrivezList);
		}else {
			showVesselReceiveView(idPlovila, selectedIdPrivezList);
		}
	}
	
	private void showVesselReceiveView(Long idPlovila, List<Long> selectedIdPrivezList) {
		Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, idPlovila);
		// The owner id stays null when the vessel is not found, and the receive view then opens
		// without an owner.
		Long idLastnika = Objects.nonNull(plovila) ? plovila.getIdLastnika() : null;
		Date dateFrom = getDateFromWithTimesFilledForBoatReceive();
		// The end date is passed as null, so only the start is filled in.
		view.showVesselReceiveView(dateFrom, null, selectedIdPrivezList, idLastnika, idPlovila);
	}
	
	/**
	 * Takes today's database date without time, turns it into a range using the configured
	 * check-in and check-out times, and returns the range start as the arrival date.
	 */
	private Date getDateFromWithTimesFilledForBoatReceive() {
		Date currentDate = getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		RangeData checkinCheckoutTimes = getEjbProxy().getRezervac().getRangeDataFromCheckinCheckoutTimes(currentDate, currentDate);
		return checkinCheckoutTimes.getDateFrom();
	}

}

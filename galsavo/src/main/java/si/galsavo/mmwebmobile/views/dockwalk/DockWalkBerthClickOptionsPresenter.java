/*
 * Builds the option menu shown when a berth is clicked during a dock walk. At construction it
 * reads the database's current date and filters the dock-walk data down to the contract berths and
 * maintenance entries that cover this berth on that date. It then sets each button's visibility
 * from the two show flags, user rights, mobile mode and berth occupancy. Each button press arrives
 * as an event on the presenter bus, and its handler closes the view and re-posts the event on the
 * global bus, adding ids from the first filtered entry where needed. The buttons for the two
 * handlers that read a first entry are shown only when that list is non-empty.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VContractBerth;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

@SuppressWarnings("serial")
public class DockWalkBerthClickOptionsPresenter extends BasePresenter {

	private DockWalkBerthClickOptionsView view;
	private DockwalkData dockwalkData;
	private Nnprivez berth;
	private boolean showBerthOptions;
	private boolean showVesselOptions;
	/**
	 * When true, the vessel receive, contract return and reservation buttons stay hidden whatever
	 * the user's rights or the berth occupancy.
	 */
	private boolean loadDataFromMemory;
	/**
	 * Taken from the database rather than the local clock, and used by both date filters.
	 */
	private LocalDate currentDate;
	private List<VContractBerth> contractBerthsForCurrentBerth;
	private List<BerthMaintenance> berthMaintenances;
	
	public DockWalkBerthClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DockWalkBerthClickOptionsView view, DockwalkData dockwalkData, Nnprivez berth, 
			boolean showBerthOptions, boolean showVesselOptions, boolean loadDataFromMemory) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dockwalkData = dockwalkData;
		this.berth = berth;
		this.showBerthOptions = showBerthOptions;
		this.showVesselOptions = showVesselOptions;
		this.loadDataFromMemory = loadDataFromMemory;
		// Order matters here: both filters compare against currentDate, so it must be set first,
		// and init must run last because button visibility reads both filtered lists.
		currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		contractBerthsForCurrentBerth = getContractBerthsForBerthOnCurrentDate();
		berthMaintenances = getBerthMaintenancesForBerthOnCurrentDate();
		init();
	}
	
	/**
	 * Keeps contract berths on this berth whose start is on or before currentDate and whose end is
	 * on or after it, inclusive at both ends, so a contract running from day 1 to day 10 still
	 * matches on day 10. A null or empty source gives an empty list.
	 */
	private List<VContractBerth> getContractBerthsForBerthOnCurrentDate() {
		if (Utils.isNullOrEmpty(dockwalkData.getContractBerths())) {
			return Collections.emptyList();
		}			
		Predicate<VContractBerth> berthPredicate = pb -> NumberUtils.isEqualTo(pb.getIdPrivez(), berth.getIdPrivez());
		Predicate<VContractBerth> dateFromPredicate = pb -> DateUtils.isLocalDateBeforeOrEqualToAnotherLocalDate(pb.getDatumZacetka(), currentDate);
		Predicate<VContractBerth> dateToPredicate = pb -> DateUtils.isLocalDateAfterOrEqualToAnotherLocalDate(pb.getDatumKonca(), currentDate);		
		return dockwalkData.getContractBerths().stream().filter(berthPredicate.and(dateFromPredicate).and(dateToPredicate)).collect(Collectors.toList());
	}
	
	/**
	 * Same inclusive filter as for contracts, but applied to maintenance entries using dateFrom
	 * and dateTo.
	 */
	private List<BerthMaintenance> getBerthMaintenancesForBerthOnCurrentDate() {
		if(Utils.isNullOrEmpty(dockwalkData.getBerthMaintenances())) {
			return Collections.emptyList();
		}
		Predicate<BerthMaintenance> berthPredicate = pb -> NumberUtils.isEqualTo(pb.getIdPrivez(), berth.getIdPrivez());
		Predicate<BerthMaintenance> dateFromPredicate = pb -> DateUtils.isLocalDateBeforeOrEqualToAnotherLocalDate(pb.getDateFrom(), currentDate);
		Predicate<BerthMaintenance> dateToPredicate = pb -> DateUtils.isLocalDateAfterOrEqualToAnotherLocalDate(pb.getDateTo(), currentDate);		
		return dockwalkData.getBerthMaintenances().stream().filter(berthPredicate.and(dateFromPredicate).and(dateToPredicate)).collect(Collectors.toList());		
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setButtonsVisibility();
	}
	
	/**
	 * The first block of buttons depends on showBerthOptions and the second on showVesselOptions,
	 * each further narrowed by rights, mobile mode or data.
	 */
	private void setButtonsVisibility() {
		boolean boatReceiveRight = getProxy().doesUserHaveRight(RightsPravica.SPREJEM_PLOVILA);
		
		view.setCheckOkButtonVisible(showBerthOptions);
		view.setInsertReviewButtonVisible(showBerthOptions);
		view.setInsertNoteButtonVisible(showBerthOptions);
		view.setShowBerthInfoButtonVisible(showBerthOptions);
		view.setShowAttachmentsButtonVisible(showBerthOptions && getProxy().doesUserHaveRight(RightsPravica.SIFRANTI));
		view.setTakePhotoButtonVisible(showBerthOptions && getProxy().isMobileVersion());
		view.setUploadFileButtonVisible(showBerthOptions && getProxy().isMobileVersion());
		
		// Requiring non-empty filtered lists here keeps the get(0) calls in the delete-maintenance
		// and owner-info handlers from failing.
		view.setDeleteBerthMaintenanceButtonVisible(showVesselOptions && Utils.isNotNullOrEmpty(berthMaintenances));
		view.setShowContractBoatOwnerButtonVisible(showVesselOptions && Utils.isNotNullOrEmpty(contractBerthsForCurrentBerth));
		// Contract return also needs some contract on this berth in any period, unlike the
		// date-filtered list above.
		view.setContractVesselReturnButtonVisible(showVesselOptions && !loadDataFromMemory && boatReceiveRight && isBerthFree() && doesAnyContractExistsOnBerth());
		view.setRecieveVesselButtonVisible(showVesselOptions && !loadDataFromMemory && boatReceiveRight && isBerthFree());
		view.setReceiveReservationButtonVisible(showVesselOptions && !loadDataFromMemory && boatReceiveRight && isBerthFree());
	}
	
	/**
	 * Counts reservations on this berth regardless of date and compares the count with the berth
	 * limit. For example, with a limit of 2, one reservation leaves the berth free and two do not.
	 * A null limit counts as 0, so such a berth is never free.
	 */
	private boolean isBerthFree() {
		long numOccupied = Utils.isNotNullOrEmpty(dockwalkData.getReservations()) 
				? dockwalkData.getReservations().stream()
						.filter(r -> NumberUtils.isEqualTo(r.getRdIdPrivez(), berth.getIdPrivez()))
						.count()
				: 0L;
		if(numOccupied < NumberUtils.zeroIfNull(berth.getLimit()).intValue()) {
			return true;
		}
		return false;
	}

	/**
	 * Matches on berth id only, ignoring contract dates.
	 */
	private boolean doesAnyContractExistsOnBerth() {
		if(Utils.isNullOrEmpty(dockwalkData.getContractBerths())) {
			return false;
		}			
		Predicate<VContractBerth> berthPredicate = pb -> NumberUtils.isEqualTo(pb.getIdPrivez(), berth.getIdPrivez());
		return dockwalkData.getContractBerths().stream().anyMatch(berthPredicate);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthCheckOkEvent event) {
		// The menu is closed before the event is forwarded, so the next view opens without this
		// one still on screen.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthReviewFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.ShowBerthNoteFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthInfoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthFileEvents.ShowBerthFileFormProxyView event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.DeleteBerthMaintenanceEvent event) {
		view.closeView();
		// When several maintenance entries cover the current date, only the first one in list
		// order is sent for deletion.
		event.setId(berthMaintenances.get(0).getId());
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		// Vessel and owner ids come from the first contract berth covering the current date.
		event.setIdPlovila(contractBerthsForCurrentBerth.get(0).getIdPlovila());
		event.setIdLastnika(contractBerthsForCurrentBerth.get(0).getIdLastnika());
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

}

/*
 * Presenter for a reservation table that listens on Guava EventBus buses and routes left clicks,
 * right clicks, header clicks and check-box clicks to the view and to backend calls made through
 * the EJB proxy. Checked rows are kept in selectedReservations, and selectAll toggles them all at
 * once. Search and tab changes clear both, and the email and SMS buttons are enabled only while
 * the list is non-empty. A right click stores its row in rightClickSelectedReservation, which the
 * vessel and service handlers read later, so those handlers need a right click to happen first.
 * Most follow-up events end in refreshView, which re-runs the table search.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;

public class ReservationManagementPresenter extends ReservationManagementSearchPresenter {
	
	/**
	 * Serves as the property id of the extra check-box column and is also matched against header
	 * clicks to detect the select-all toggle.
	 */
	private static final String RESERVATION_TABLE_SELECT_ALL_COLUMN_ID = "RESERVATION_TABLE_SELECT_ALL_COLUMN_ID";
	
	private ReservationManagementView view;
	/**
	 * When true, a left click only publishes a ReservationSelectedEvent on the global bus instead
	 * of opening owner info or the edit form.
	 */
	private boolean onlyForwardReservationSelection;
	/**
	 * Set only by the right-click handler; the vessel and service handlers dereference it
	 * directly, so they rely on an earlier right click.
	 */
	private VReservation rightClickSelectedReservation;
	/**
	 * Checked rows, kept unique by rezervacDetailId; this same list is given to the view's
	 * check-box column and is the source of owner ids for email and SMS.
	 */
	private List<VReservation> selectedReservations;
	private boolean selectAll;
	/**
	 * Stays false until init has finished, so search and tab events that arrive during
	 * construction are ignored.
	 */
	private boolean viewInitalized;
	
	public ReservationManagementPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReservationManagementView view, VReservation reservationFilterData, Class<?> callerClass) {
		this(globalEventBus, presenterEventBus, proxy, view, reservationFilterData, callerClass, false);
	}
	
	public ReservationManagementPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReservationManagementView view, VReservation reservationFilterData, Class<?> callerClass, boolean onlyForwardReservationSelection) {
		super(globalEventBus, presenterEventBus, proxy, view, reservationFilterData);
		
		this.view = view;
		this.onlyForwardReservationSelection = onlyForwardReservationSelection;
		
		selectedReservations = new ArrayList<>();
		
		// init runs before viewInitalized is set, so the column setup and button state are in
		// place before search and tab events are handled.
		init();
		viewInitalized = true;
	}
	
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}
	
	private void addOrRemoveComponents() {
		// The column gets the selection list itself, then the header caption and list are brought
		// in line with selectAll, which is false at construction.
		view.addTableCheckBoxExtraColumnForOwner(RESERVATION_TABLE_SELECT_ALL_COLUMN_ID, selectedReservations);
		selectOrDeselectAllReservations();
	}
	
	private void selectOrDeselectAllReservations() {
		// The caption is an HTML ballot-box entity, checked when selectAll is on and empty
		// otherwise.
		view.setTableHeaderCaption(RESERVATION_TABLE_SELECT_ALL_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if (selectAll) {
			selectAllReservations();
		} else {
			selectedReservations.clear();
		}
	}
	
	private void selectAllReservations() {
		// A row is added only if no entry with the same rezervacDetailId is already present, so
		// repeated select-all calls do not create duplicates.
		for (VReservation reservation : getReservationTablePresenter().getAllResultList()) {
			if (getReservationFromSelectedListById(reservation.getRezervacDetailId()) == null) {
				selectedReservations.add(reservation);
			}
		}
	}
	
	private VReservation getReservationFromSelectedListById(Long rezervacDetailId) {
		for (VReservation selectedReservation : selectedReservations) {
			// Matches on rezervacDetailId rather than object identity, so a bean from a newer
			// search still finds the earlier entry; the first match or null is returned.
			if (NumberUtils.isEqualTo(selectedReservation.getRezervacDetailId(), rezervacDetailId)) {
				return selectedReservation;
			}
		}
		return null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSendEmailButtonEnabled(!Utils.isNullOrEmpty(selectedReservations));
		view.setSendSmsButtonEnabled(!Utils.isNullOrEmpty(selectedReservations));
	}	
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// The shortcut stores this view type and its caption for the current marina, and the form
		// view is then shown for the user to finish it.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.RESERVATION_MANAGEMENT_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Override
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		if (!viewInitalized) {
			return;
		}
		// Selection is cleared before the inherited search runs, so rows checked under the old
		// results never carry over.
		deselectAllReservationsWithoutRefresh();
		super.handleEvent(event);
	}
	
	private void deselectAllReservationsWithoutRefresh() {
		// Unlike selectOrDeselectAllReservations this forces selectAll off and does not search;
		// the caller's super handler does the search.
		view.setTableHeaderCaption(RESERVATION_TABLE_SELECT_ALL_COLUMN_ID, "&#x2610;");
		selectAll = false;
		selectedReservations.clear();
		setFieldsEnabledOrDisabled();
	}
	
	@Override
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if (!viewInitalized) {
			return;
		}
		deselectAllReservationsWithoutRefresh();
		super.handleEvent(event);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Passes only when the event targets VReservation or a supertype of it and a bean is
		// present.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VReservation.class)) {		
			doActionOnLeftClickSelectedReservation((VReservation) event.getSelectedBean());
		}
	}
	
	private void doActionOnLeftClickSelectedReservation(VReservation selectedReservation) {
		if (onlyForwardReservationSelection) {
			forwardReservationSelection(selectedReservation);
		} else {
			doActionOnReservationSelection(selectedReservation);
		}
	}

	private void forwardReservationSelection(VReservation reservationSelected) {
		// Detail rows are looked up by reservation id and the row's start date; the first match's
		// id is forwarded, or null when there is none.
		List<RezervacDetail> rezervacDetails = getProxy().getEjbProxy().getRezervacDetail().getRezervacDetailsByIdRezervacAndDateFrom(
				reservationSelected.getIdRezervac(), DateUtils.convertLocalDateTimeToDate(reservationSelected.getDateFrom()));
		Long idRezervacDetail = null;
		if (!Utils.isNullOrEmpty(rezervacDetails)) {
			idRezervacDetail = rezervacDetails.get(0).getIdRezervacDetail();
		}
		getGlobalEventBus().post(new ReservationEvents.ReservationSelectedEvent(reservationSelected.getIdRezervac(), idRezervacDetail));
	}
	
	private void doActionOnReservationSelection(VReservation reservationSelected) {
		// POGODBA and TRANZIT rows open vessel owner info, but only when they carry a non-zero
		// vessel id; REZERVACIJA rows go to the edit form; any other kind does nothing.
		if (StringUtils.areTrimmedUpperStrEql(reservationSelected.getVrsta(), RezervacVrsta.POGODBA.getCode()) ||
				StringUtils.areTrimmedUpperStrEql(reservationSelected.getVrsta(), RezervacVrsta.TRANZIT.getCode())) {
			if (!NumberUtils.isEmptyOrZero(reservationSelected.getIdPlovila())) {
				view.showVesselOwnerInfoView(reservationSelected.getIdPlovila());
			}
		} else if (StringUtils.areTrimmedUpperStrEql(reservationSelected.getVrsta(), RezervacVrsta.REZERVACIJA.getCode())) {
			checkRightsAndShowReservationFormViewForEditing(reservationSelected.getIdRezervac());
		}
	}

	private void checkRightsAndShowReservationFormViewForEditing(Long idRezervac) {
		// The full Rezervac is loaded fresh for the current marina so the rights check and the
		// form work on stored data, not on the table row.
		Rezervac rezervac = getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), idRezervac);
		if (getEjbProxy().getRezervac().doesUserHaveRightToEditReservation(getProxy().getNuser(), rezervac)) {
			view.showReservationFormView(rezervac);
		} else {
			view.showWarning(getProxy().getTranslation("NO_RIGHTS"));
		}
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationFormViewCloseEvent event) {
		refreshView();
	}
	
	/**
	 * Only the search re-runs; selectedReservations is left as is, so checked rows survive a
	 * refresh.
	 */
	private void refreshView() {
		getReservationTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.RezervacWriteToDBSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInfoViewCloseEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VReservation.class)) {		
			doActionOnRightClickSelectedReservation((VReservation) event.getSelectedBean());
		}
	}
	
	private void doActionOnRightClickSelectedReservation(VReservation selectedReservation) {
		this.rightClickSelectedReservation = selectedReservation;
		// The current filter's category is copied onto the row before the options view opens.
		selectedReservation.setCategory(getReservationFilterData().getCategory());
		view.showReservationManagementOptionsView(selectedReservation);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		// This presenter's class is passed as the caller, along with the reservation id of the
		// right-clicked row.
		view.showVesselReceiveProxyView(this.getClass(), rightClickSelectedReservation.getIdRezervac());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		// Only the vessel id is filled in; the rest of the movement data stays at its defaults.
		PlovilaMovementData departureParam = new PlovilaMovementData();
		departureParam.setIdPlovila(rightClickSelectedReservation.getIdPlovila());
		view.showVesselFinalDepartureView(departureParam);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		refreshView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.DeletePlannedMovementEvent event) {
		try {
			// On CheckException the message is shown as a warning and the table is not refreshed.
			getEjbProxy().getRezervac().deletePlannedMovement(getMarinaProxy(), event.getIdRezervac(), 
					DateUtils.convertLocalDateTimeToDate(event.getDateFrom()), true);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			refreshView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceFormViewEvent event) {
		showServiceManagerView();
	}

	private void showServiceManagerView() {
		// The charged-services view is tried first; the open-services view opens only when that
		// check did not show a view.
		boolean viewShowed = checkChargesAndShowServiceManagerViewIfNeeded();
		if (!viewShowed) {
			showServiceManagerViewForOpenServices();
		}
	}
	
	private boolean checkChargesAndShowServiceManagerViewIfNeeded() {
		VStoritve openServicesFilterData = getServiceFilterDataForOpenServicesInReservationDateRange();
		Long openServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), openServicesFilterData);
		VStoritve chargedServicesFilterData = getServiceFilterDataForChargesInReservationDateRange();
		Long chargedServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), chargedServicesFilterData);
		// Example: 0 open and 3 charged services shows the charged list; 2 open services, whatever
		// the charged count, returns false so the open list is shown instead.
		if (openServicesCount == 0 && chargedServicesCount > 0) {
			// Counting used the invoiced-and-not-reversed flag; before display that flag is
			// cleared and plain invoiced is set, so the view lists every invoiced service.
			chargedServicesFilterData.setmStoritveInvoicedAndNotReversed(null);
			chargedServicesFilterData.setmStoritveInvoiced(true);
			view.showServiceManagerView(chargedServicesFilterData, null);
			return true;
		}
		return false;
	}
	
	/**
	 * Same criteria as the open-services filter except for the invoiced-and-not-reversed flag and
	 * selectAllServices; the dates span the row's reservation date to its end date.
	 */
	private VStoritve getServiceFilterDataForChargesInReservationDateRange() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(rightClickSelectedReservation.getIdPlovila());
		storitveFilterData.setIdLastnika(rightClickSelectedReservation.getIdLastnika());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		storitveFilterData.setmStoritveInvoicedAndNotReversed(true);
		storitveFilterData.setDoNotfilterByOwner(true);
		// The location id is applied only when the marina locations module is on; otherwise the
		// filter has no location.
		storitveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getMarinaProxy().getLocationId() : null);
		storitveFilterData.setDateFromFilter(rightClickSelectedReservation.getDatumRezervacije().toLocalDate());
		storitveFilterData.setDateToFilter(rightClickSelectedReservation.getDatumDo().toLocalDate());
		storitveFilterData.setSelectAllServices(true);
		return storitveFilterData;
	}

	private void showServiceManagerViewForOpenServices() {
		VStoritve storitveFilterData = getServiceFilterDataForOpenServicesInReservationDateRange();
		view.showServiceManagerView(storitveFilterData, null);
	}
	
	private VStoritve getServiceFilterDataForOpenServicesInReservationDateRange() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(rightClickSelectedReservation.getIdPlovila());
		storitveFilterData.setIdLastnika(rightClickSelectedReservation.getIdLastnika());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		storitveFilterData.setmStoritveInvoiced(false);
		storitveFilterData.setDoNotfilterByOwner(true);
		storitveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getMarinaProxy().getLocationId() : null);
		storitveFilterData.setDateFromFilter(rightClickSelectedReservation.getDatumRezervacije().toLocalDate());
		storitveFilterData.setDateToFilter(rightClickSelectedReservation.getDatumDo().toLocalDate());
		return storitveFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String, so only String column ids are expected here.
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), RESERVATION_TABLE_SELECT_ALL_COLUMN_ID)) {
			doActionOnSelectAllColumnClick();
		}
	}
	
	private void doActionOnSelectAllColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllReservationsAndRefresh();
	}
	
	private void selectOrDeselectAllReservationsAndRefresh() {
		selectOrDeselectAllReservations();
		// With selectAll on, the rows from getAllResultList are added before this search reloads
		// the table; the buttons are then updated from the new list.
		getReservationTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores events with no bean or with a bean that is not a VReservation.
		if (event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VReservation.class)) {
			return;
		}
		VReservation reservation = (VReservation) event.getBean();
		if (event.isChecked()) {
			if (getReservationFromSelectedListById(reservation.getRezervacDetailId()) == null) {
				selectedReservations.add(reservation);
			}
		} else {
			VReservation reservationToRemove = getReservationFromSelectedListById(reservation.getRezervacDetailId());
			// If the row was not in the list, the lookup gives null and the remove leaves the list
			// unchanged.
			selectedReservations.remove(reservationToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.InsertOwnerEmailEvent event) {
		// The email form gets a new Email and the distinct owner ids of the checked rows.
		view.showEmailFormView(new Email(), null, false, getOwnerIdsFromSelectedReservations());
	}
	
	private List<Long> getOwnerIdsFromSelectedReservations() {
		// Example: checked rows with owner ids 5, 5 and 0 give [5], because zero or empty ids are
		// dropped and repeated ids appear once, in first-seen order.
		return selectedReservations.stream()
				.filter(r -> NumberUtils.isNotEmptyOrZero(r.getIdLastnika()))
				.map(r -> r.getIdLastnika())
				.distinct()
				.collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.showSmsFormView(new Sms(), getOwnerIdsFromSelectedReservations());
	}

}

/*
 * Drives a small options window for one reservation. On construction it sets the window caption
 * from two translations and shows only the action buttons that fit the reservation's status,
 * category, vessel and owner ids, and the user's rights. When one of the four action events
 * reaches this presenter, it closes the window and passes the action on to the global event bus,
 * so the action itself is handled outside this window.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReservationManagementOptionsPresenter extends BasePresenter {

	private ReservationManagementOptionsView view;
	private VReservation reservation;
	
	public ReservationManagementOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationManagementOptionsView view, VReservation reservation) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.reservation = reservation;
		// Runs last in the constructor because init reads both the view and the reservation fields
		// assigned just above.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("RESERVATION_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		ReservationsManagementCategoryType categoryType = reservation.getReservationCategoryType();
		RezervacStatusRezervac statusRezervac = RezervacStatusRezervac.fromCode(reservation.getStatusRezervac());
		// Receive is offered for any of three statuses. Final departure also needs a vessel id
		// that is neither empty nor zero, so a reservation without a vessel never gets that
		// button.
		view.setReceiveButtonVisible(statusRezervac == RezervacStatusRezervac.REZERVACIJA_ODJAVLJENA 
				|| statusRezervac == RezervacStatusRezervac.REZERVACIJA_POTRJENA
				|| statusRezervac == RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA);
		view.setFinalDepartureButtonVisible(NumberUtils.isNotEmptyOrZero(reservation.getIdPlovila()) && (statusRezervac == RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA 
				|| statusRezervac == RezervacStatusRezervac.REZERVACIJA_TRENUTNI_IZHOD));
		// Deleting a planned movement needs both the DELETE_RESERVATIONS right and a PLAN_MOVE or
		// PLAN_EXIT category; lacking either one hides the button.
		view.setDeletePlannedMovementButtonVisible(getProxy().doesUserHaveRight(RightsPravica.DELETE_RESERVATIONS) && 
				(categoryType == ReservationsManagementCategoryType.PLAN_MOVE || categoryType == ReservationsManagementCategoryType.PLAN_EXIT));
		// Invoicing needs both a vessel id and an owner id; for example, vessel 12 with owner 0
		// hides the button.
		view.setInvoiceButtonVisible(NumberUtils.isNotEmptyOrZero(reservation.getIdPlovila()) && NumberUtils.isNotEmptyOrZero(reservation.getIdLastnika()));
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		// The window is closed first, then the same event object is forwarded unchanged to the
		// global bus.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.DeletePlannedMovementEvent event) {
		view.closeView();
		// The view builds this event with no arguments, so a new event carrying this reservation's
		// id and start date is posted in its place.
		getGlobalEventBus().post(new ReservationEvents.DeletePlannedMovementEvent(
				reservation.getIdRezervac(), reservation.getDateFrom()));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}

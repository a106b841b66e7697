/*
 * Defines the charter reservation, charter booking and charter status event types under an
 * abstract holder. Most have no members, so a receiver tells them apart by class. The
 * write-success types bind the shared generic base to Rezervacije or CharterStatus. The boat
 * events each carry one VPlovila, and the results event carries a list of them that can be
 * replaced after construction.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ReservationCharterEvents {
	
	public static class InsertReservationCharterEvent {}
	
	public static class EditReservationCharterEvent {}
	
	public static class ReservationCharterWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Rezervacije> {}
	
	public static class RefreshReservationCharterViewEvent {}
	
	public static class ReservationCharterDeleteEvent {}
	
	public static class ShowReservationCharterReportEvent {}
	
	public static class ReservationCharterReportsEvent {}
	
	public static class ShowCharterBoatDetailsEvent {
		/**
		 * Not final, but with no setter the boat stays as passed to the constructor, null
		 * included.
		 */
		private VPlovila boat;
		public ShowCharterBoatDetailsEvent(VPlovila boat) {
			this.boat = boat;
		}
		public VPlovila getBoat() {
			return boat;
		}
	}
	
	public static class ShowCharterPriceDetailsEvent {
		private VPlovila boat;
		public ShowCharterPriceDetailsEvent(VPlovila boat) {
			this.boat = boat;
		}
		public VPlovila getBoat() {
			return boat;
		}
	}
	
	public static class BookCharterBoatEvent {
		private VPlovila boat;
		public BookCharterBoatEvent(VPlovila boat) {
			this.boat = boat;
		}
		public VPlovila getBoat() {
			return boat;
		}
	}
	
	public static class AddSignatureEvent {}
	
	public static class ShowReservationCharterLegendViewEvent {}
	
	public static class ShowReservationCharterViewEvent {}
	
	public static class ShowReservationCharterManagerViewEvent {}
	
	public static class ShowReservationCharterFormViewEvent {}

	public static class ReservationCharterFormViewCloseEvent {}

	public static class CharterBookingFormViewCloseEvent {}
	
	/**
	 * A separate type from the same-named class in ReservationEvents; code using both must qualify
	 * each by its outer class.
	 */
	public static class ShowTermsAndConditionsEvent {}
	
	public static class ShowCharterBookingMenuViewEvent {}
	
	public static class ShowCharterBookingFilterFormViewEvent {}

	public static class ShowCharterBookingResultsViewEvent {
		/**
		 * Stored as the given reference, not a copy, so changes the caller makes to the list show
		 * through getBoats; setBoats swaps the whole reference.
		 */
		private List<VPlovila> boats;
		public ShowCharterBookingResultsViewEvent(List<VPlovila> boats) {
			this.boats = boats;
		}
		public List<VPlovila> getBoats() {
			return boats;
		}
		public void setBoats(List<VPlovila> boats) {
			this.boats = boats;
		}
	}
	
	public static class InsertCharterStatusEvent {}
	
	public static class EditCharterStatusEvent {}
	
	public static class CharterStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<CharterStatus> {}
	
	public static class ShowCharterStatusManagerViewEvent {}
}

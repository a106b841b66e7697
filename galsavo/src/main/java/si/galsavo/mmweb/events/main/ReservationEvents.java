/*
 * Declares the reservation event types, from form and timeline views through booking steps to the
 * reservation source, kind and type catalogues. Most are empty classes whose type is the whole
 * message. The write-success and delete-success types bind the shared generic bases to Rezervac,
 * NvirRezervac, NvrstaRezervac or NtipRezervac. A few carry data: reservation ids, an optional
 * detail id, a start date-time, or a whole Rezervac.
 */
package si.galsavo.mmweb.events.main;

import java.time.LocalDateTime;

import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ReservationEvents {
	public static class RefreshReservationViewEvent {}

	public static class InsertReservationEvent {}

	public static class EditReservationEvent {}
	
	public static class ChangeToStandaloneReservationEvent {}

	/**
	 * Rezervac gets both a write-success and a delete-success type, built on separate generic
	 * bases.
	 */
	public static class RezervacWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Rezervac> {}

	public static class RezervacDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Rezervac> {}

	public static class ReservationTimelineViewCloseEvent {}
	
	public static class ReservationFormViewCloseEvent {}
	
	public static class ReservationCancellationEvent {}
	
	public static class ReservationReversalEvent {}

	public static class ReservationReversalAllEvent {}
	
	public static class ReservationReversalSuccessEvent {}

	public static class ShortTermBookingEvent {}
	public static class LongTermBookingEvent {}

	public static class ReservationCheckinCheckoutEvent {}
	
	public static class ReservationMoveEvent {}
	
	public static class VesselReceiveFromRezervacStartEvent {}
	public static class VesselReceiveAndDepartureFromRezervacStartEvent {}

	public static class ConfirmBerthOptionEvent {}
	public static class BackToSearchAvailabilityEvent {}
	public static class BackToBerthingOptionsEvent {}
	public static class BoatOwnerEvent {}
	public static class ReservationAgreementEvent {}
	public static class ShowReservationAgreementEvent {}
	public static class ShowReservationConfirmationEvent {}
	/**
	 * Distinct from ReservationCharterEvents.ShowTermsAndConditionsEvent even though the simple
	 * names match.
	 */
	public static class ShowTermsAndConditionsEvent {}
	public static class ShowReservationInfoEvent {}

	public static class ShowReservationLegendViewEvent {}
	public static class ShowReservationsManagementViewEvent {}
	public static class ReservationsManagementViewCloseEvent {}
	
	public static class ShowReservationManagerViewEvent {}
	
	public static class ReservationManagerViewCloseEvent {}
	
	public static class ShowReservationFormViewEvent {}

	public static class ShowReservationTimelineViewEvent {}
	
	public static class ShowReservationProcessFirstViewEvent {}
	
	public static class ShowOnlineBookingViewEvent {}

	/**
	 * Both fields are final; the one-argument constructor fixes the detail id to null, so new
	 * ReservationSelectedEvent(42L) returns 42 from getIdRezervac and null from
	 * getIdRezervacDetail.
	 */
	public static class ReservationSelectedEvent {
		private final Long idRezervac;
		private final Long idRezervacDetail;
		public ReservationSelectedEvent(Long idRezervac) {
			this.idRezervac = idRezervac;
			this.idRezervacDetail = null;
		}
		public ReservationSelectedEvent(Long idRezervac, Long idRezervacDetail) {
			this.idRezervac = idRezervac;
			this.idRezervacDetail = idRezervacDetail;
		}
		public Long getIdRezervac() {
			return idRezervac;
		}
		public Long getIdRezervacDetail() {
			return idRezervacDetail;
		}
	}

	public static class DeleteReservationEvent {
		/**
		 * No setter exists, so an instance made with the no-argument constructor always returns
		 * null from getIdRezervac.
		 */
		private Long idRezervac;
		public DeleteReservationEvent() {}
		public DeleteReservationEvent(Long idRezervac) {
			this.idRezervac = idRezervac;
		}
		public Long getIdRezervac() {
			return idRezervac;
		}
	}
	
	public static class DeletePlannedMovementEvent {
		private Long idRezervac;
		/**
		 * A LocalDateTime carries no zone or offset; both fields stay null when the no-argument
		 * constructor is used, since no setters exist.
		 */
		private LocalDateTime dateFrom;
		public DeletePlannedMovementEvent() {}
		public DeletePlannedMovementEvent(Long idRezervac, LocalDateTime dateFrom) {
			this.idRezervac = idRezervac;
			this.dateFrom = dateFrom;
		}
		public Long getIdRezervac() {
			return idRezervac;
		}
		public LocalDateTime getDateFrom() {
			return dateFrom;
		}
	}

	public static class ReservationSelectedFromMonitorEvent {
		/**
		 * Carries the whole Rezervac entity, unlike ReservationSelectedEvent, which carries only
		 * ids.
		 */
		private Rezervac rezervac;
		public ReservationSelectedFromMonitorEvent(Rezervac rezervac) {
			this.rezervac = rezervac;
		}
		public Rezervac getRezervac() {
			return rezervac;
		}
	}

	/**
	 * Source types and reservation types get insert, edit, delete and both success types;
	 * reservation kinds have no delete or delete-success type.
	 */
	public static class InsertReservationSourceTypeEvent {}

	public static class EditReservationSourceTypeEvent {}
	
	public static class DeleteReservationSourceTypeEvent {}
	
	public static class ReservationSourceTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NvirRezervac> {}
	
	public static class ReservationSourceTypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NvirRezervac> {}

	public static class ShowReservationSourceTypeManagerViewEvent {}

	public static class InsertReservationKindEvent {}

	public static class EditReservationKindEvent {}
	
	public static class ReservationKindWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NvrstaRezervac> {}
	
	public static class ShowReservationKindManagerViewEvent {}

	public static class InsertReservationTypeEvent {}

	public static class EditReservationTypeEvent {}

	public static class DeleteReservationTypeEvent {}
	
	public static class ReservationTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NtipRezervac> {}
	
	public static class ReservationTypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NtipRezervac> {}
	
	public static class ShowReservationTypeManagerViewEvent {}
	
    public static class ClearTermsFile {}
}

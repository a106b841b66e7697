/*
 * Defines the vessel event types as static nested classes of an abstract holder. Most are
 * payload-free markers that listeners tell apart by class alone. The receive, temporary exit,
 * contract return, move and final departure operations each come as a set of show, start, success
 * and closed events. Several view-opening events carry an optional idWebCall, and others carry a
 * vessel id, a selected Plovila, a multiple-berth flag or a break-contract flag.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselEvents {
	
	/**
	 * Adds nothing to WriteToDbSucessEvent; only the Plovila type argument and its class set it
	 * apart from the other write-success events.
	 */
	public static class VesselWriteToDBSuccessEvent extends WriteToDbSucessEvent<Plovila> {}
	
	public static class InsertNewBoatEvent {}
	
	public static class ShowVesselInfoEvent {}
	
	public static class ShowPreviousVesselEvent {}
	
	public static class ShowNextVesselEvent {}
	
	public static class VesselClearEvent {}
	
	public static class FindVesselEvent {}
	
	public static class VesselCheckOkEvent {}
	
	public static class VesselCheckPresentEvent {}
	
	public static class VesselCheckAbsentEvent {}
	
	public static class DailyExitReturnEvent {}
	
	public static class CancelDailyExitReturnEvent {}
	
	public static class VesselLogEvent {}
	
	/**
	 * With two constructors the view can be requested with or without idWebCall. The no-argument
	 * form leaves it null, and with no setter the id cannot be added afterwards.
	 */
	public static class ShowVesselChangeOwnerViewEvent {
		
		private Long idWebCall;

		public ShowVesselChangeOwnerViewEvent() {}
		
		public ShowVesselChangeOwnerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class VesselChangeOwnerViewCloseEvent {}
	
	public static class ChangeOwnerSuccessEvent {}
	
	/**
	 * Carries only a vessel id, not the entity. The id must be given at construction because there
	 * is no other constructor or setter.
	 */
	public static class VesselMergeSuccessEvent {
		
		private Long idPlovila;

		public VesselMergeSuccessEvent(Long idPlovila) {
			this.idPlovila = idPlovila;
		}

		public Long getIdPlovila() {
			return idPlovila;
		}
	}
	
	public static class ShowVesselMergeFormViewEvent {}
	
	/**
	 * Same optional idWebCall shape as ShowVesselChangeOwnerViewEvent; a listener must expect null
	 * when the no-argument constructor was used.
	 */
	public static class ShowVesselFormViewEvent {
	
		private Long idWebCall;

		public ShowVesselFormViewEvent() {}
		
		public ShowVesselFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class ShowVesselOverviewViewEvent {}
	
	public static class ShowVesselOverviewWithOperationsViewEvent {}
	
	public static class VesselOverviewWithOperationsClosedEvent {}
	
	public static class VesselReviewFormViewCloseEvent {}
	
	/**
	 * idWebCall is null here unless the one-argument constructor was used.
	 */
	public static class ShowVesselReviewFormViewEvent {
		
		private Long idWebCall;

		public ShowVesselReviewFormViewEvent() {}
		
		public ShowVesselReviewFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class VesselReviewManagerViewCloseEvent {}
	
	/**
	 * Same optional, set-once idWebCall as the review form event above.
	 */
	public static class ShowVesselReviewManagerViewEvent {
		
		private Long idWebCall;

		public ShowVesselReviewManagerViewEvent() {}
		
		public ShowVesselReviewManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class ShowTemporaryBerthsEvent {}
	
	public static class ShowContractBerthsEvent {}
	
	/**
	 * Unlike most events here it is mutable. setPlovila replaces the carried vessel, so a listener
	 * may see a different Plovila than the one passed to the constructor.
	 */
	public static class VesselSelectSuccessEvent {
		private Plovila plovila;

		public VesselSelectSuccessEvent(Plovila plovila) {
			this.plovila = plovila;
		}

		public Plovila getPlovila() {
			return plovila;
		}

		public void setPlovila(Plovila plovila) {
			this.plovila = plovila;
		}
	}
	
	public static class CancelFinalDepartureEvent {}
	
	public static class ShowFinalDepartureManagerViewEvent {}
	
	/**
	 * First of the four receive events; idWebCall is null when the no-argument constructor is
	 * used.
	 */
	public static class ShowVesselReceiveViewEvent {
		private Long idWebCall;

		public ShowVesselReceiveViewEvent() {}
		
		public ShowVesselReceiveViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class VesselReceiveViewClosedEvent {}
	
	/**
	 * The no-argument constructor leaves multipleBerths at its default, so new
	 * VesselReceiveStartEvent().isMultipleBerths() returns false.
	 */
	public static class VesselReceiveStartEvent {
		
		private boolean multipleBerths;

		public VesselReceiveStartEvent() {}
		
		public VesselReceiveStartEvent(boolean multipleBerths) {
			this.multipleBerths = multipleBerths;
		}

		public boolean isMultipleBerths() {
			return multipleBerths;
		}
	}
	
	public static class VesselReceiveSuccessEvent {}
	
	/**
	 * idWebCall is optional and fixed once built, as in the other view events.
	 */
	public static class ShowVesselTemporaryExitViewEvent {
		private Long idWebCall;

		public ShowVesselTemporaryExitViewEvent() {}
		
		public ShowVesselTemporaryExitViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class ShowVesselTempExitAndReturnForOwnerViewEvent {}
	
	public static class VesselTemporaryExitViewClosedEvent {}
	
	public static class VesselTemporaryExitStartEvent {}
	
	public static class VesselTemporaryExitSuccessEvent {}
	
	/**
	 * idWebCall is optional and set only through the constructor.
	 */
	public static class ShowVesselContractReturnViewEvent {
		private Long idWebCall;

		public ShowVesselContractReturnViewEvent() {}
		
		public ShowVesselContractReturnViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class VesselContractReturnViewClosedEvent {}
	
	public static class VesselContractReturnStartEvent {}
	
	public static class VesselContractReturnSuccessEvent {}
	
	/**
	 * The no-argument form leaves idWebCall null for listeners to handle.
	 */
	public static class ShowVesselMoveViewEvent {
		private Long idWebCall;

		public ShowVesselMoveViewEvent() {}
		
		public ShowVesselMoveViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class VesselMoveViewClosedEvent {}
	
	public static class VesselMoveStartEvent {}
	
	public static class VesselMoveSuccessEvent {}
	
	/**
	 * idWebCall is null unless it was passed to the constructor.
	 */
	public static class ShowVesselFinalDepartureViewEvent {
		private Long idWebCall;

		public ShowVesselFinalDepartureViewEvent() {}
		
		public ShowVesselFinalDepartureViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class VesselFinalDepartureViewClosedEvent {}
	
	public static class VesselFinalDepartureStartEvent {}
	
	public static class VesselFinalDepartureSuccessEvent {}
	
	public static class FastBoatCheckinCheckoutSuccessEvent {}
	
	/**
	 * There is no no-argument constructor, so the flag must always be chosen explicitly; either
	 * true or false is a valid payload.
	 */
	public static class MarkAsBreakContractEvent {
		
		private boolean markAsBreakContract;

		public MarkAsBreakContractEvent(boolean markAsBreakContract) {
			this.markAsBreakContract = markAsBreakContract;
		}

		public boolean isMarkAsBreakContract() {
			return markAsBreakContract;
		}
	}
}

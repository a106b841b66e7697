/*
 * Declares preliminary reception events for Prespr. They include insert, edit and delete, a
 * write-success type, owner-and-boat creation, receive, and close signals. Only the show-manager
 * event carries data, an optional idWebCall.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Prespr;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PreliminaryReceptionEvents {
	
	
	public static class InsertPreliminaryReceptionEvent { }

	public static class EditPreliminaryReceptionEvent { }
	
	public static class DeletePreliminaryReceptionEvent { }
	
	public static class PreliminaryReceptionWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Prespr> { }
	
	/**
	 * QuestionnaireEvents also declares nested types named InsertOwnerAndBoatEvent and
	 * InsertUnknownOwnersAndBoatsEvent. These are distinct classes, so code must qualify them with
	 * the outer class it means.
	 */
	public static class InsertOwnerAndBoatEvent { }
	
	public static class InsertUnknownOwnersAndBoatsEvent { }
	
	public static class ReceiveEvent { }
	
	public static class PreliminaryFormViewCloseAttemptEvent { }
	
	public static class PreliminaryReceptionManagerViewCloseEvent {  }

	/**
	 * The empty no-argument constructor leaves idWebCall null; only the Long constructor sets it.
	 */
	public static class ShowPreliminaryReceptionManagerViewEvent {
		
		private Long idWebCall;
		
		public ShowPreliminaryReceptionManagerViewEvent() {

		}
		
		public ShowPreliminaryReceptionManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
}

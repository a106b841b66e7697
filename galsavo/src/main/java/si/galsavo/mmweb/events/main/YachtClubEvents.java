/*
 * Declares the yacht club event types as nested classes of an abstract holder. All but one declare
 * no fields. ShowApplicationFormViewEvent alone carries a value, a Long id, and
 * YachtClubWriteToDBSuccessEvent binds the MainEvents write-success base to YachtClub.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.YachtClub;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class YachtClubEvents {
	
	/*---------------------- YACHT CLUB EVENTS ------------------------*/
	
	public static class InsertYachtClubEvent {
		public InsertYachtClubEvent() {}
	}
	
	public static class EditYachtClubEvent {
		public EditYachtClubEvent() {}
	}
	
	public static class YachtClubWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<YachtClub> {
		public YachtClubWriteToDBSuccessEvent() {}
	}
	
	public static class ShowYachtClubManagerViewEvent {
		public ShowYachtClubManagerViewEvent() {}
	}
	
	public static class AddNewChildEvent {
		public AddNewChildEvent() {}
	}
	
	public static class RemoveChildEvent {
		public RemoveChildEvent() {}
	}
	
	public static class ProposerAcquaintanceDurationChangedEvent {
		public ProposerAcquaintanceDurationChangedEvent() {}
	}
	
	public static class SeconderAcquaintanceDurationChangedEvent {
		public SeconderAcquaintanceDurationChangedEvent() {}
	}
	
	public static class ShowApplicationFormViewEvent {
		/**
		 * A boxed Long, so null is possible. The no-argument constructor leaves it null, and the
		 * one-argument constructor stores whatever it is given, null included, through
		 * setIdWebCall.
		 */
		private Long idWebCall;
		
		public ShowApplicationFormViewEvent() {
		}
		
		public ShowApplicationFormViewEvent(Long idWebCall) {
			setIdWebCall(idWebCall);
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
		
		public void setIdWebCall(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
	}
}

/*
 * Declares events for general notes: insert and edit requests, a write result typed by Notes, a
 * delete result, close notices and show requests for the notes form and manager views, and a
 * request to create an activity from a note. Both show requests carry an optional idWebCall that
 * stays null under the no-arg constructor.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Notes;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class GeneralNoteEvents {

	public static class InsertGeneralNoteEvent {}
	
	public static class EditGeneralNoteEvent {}
	
	public static class GeneralNoteWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Notes> {}
	
	/**
	 * Unlike the write result, this delete result extends no generic base and carries no entity.
	 */
	public static class GeneralNoteDeleteFromDBSuccessEvent {}
	
	public static class GeneralNotesFormViewCloseEvent {}
	
	public static class ShowGeneralNotesFormViewEvent {
		private Long idWebCall;
		
		public ShowGeneralNotesFormViewEvent() {}
		
		public ShowGeneralNotesFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class GeneralNotesManagerViewCloseEvent {}
	
	public static class ShowGeneralNotesManagerViewEvent {
		private Long idWebCall;
		
		public ShowGeneralNotesManagerViewEvent() {}
		
		public ShowGeneralNotesManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class CreateActivityFromNoteEvent {}
}

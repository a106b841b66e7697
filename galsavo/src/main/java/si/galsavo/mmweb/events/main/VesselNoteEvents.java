/*
 * Groups event types for vessel notes and their two lookup levels, note types and note subtypes.
 * Plain markers request insert, edit, creating an activity from a note and closing views. Success
 * events are typed subclasses of the shared write and delete bases. The form and manager view
 * events carry an optional idWebCall.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselNoteEvents {

	public static class InsertVesselNoteEvent {}

	public static class EditVesselNoteEvent {}

	public static class CreateActivityFromNoteEvent {}
	
	public static class VesselNoteWriteToDBSuccessEvent extends WriteToDbSucessEvent<Plovilabelezke> {}
	
	public static class VesselNoteFormViewCloseEvent {}
	
	/**
	 * idWebCall is null after the no-argument constructor and has no setter, so it stays fixed for
	 * the event's life.
	 */
	public static class ShowVesselNoteFormViewEvent {
		
		private Long idWebCall;

		public ShowVesselNoteFormViewEvent() {}
		
		public ShowVesselNoteFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class VesselNoteManagerViewCloseEvent {}
	
	/**
	 * Same set-once, possibly null idWebCall as the form view event.
	 */
	public static class ShowVesselNoteManagerViewEvent {
		
		private Long idWebCall;

		public ShowVesselNoteManagerViewEvent() {}
		
		public ShowVesselNoteManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	/**
	 * Note types have write and delete success events and a manager view event. Subtypes below
	 * have the same success pair but no manager view event in this holder.
	 */
	public static class InsertVesselNoteTypeEvent {}

	public static class EditVesselNoteTypeEvent {}

	public static class VesselNoteTypeWriteToDBSuccessEvent extends WriteToDbSucessEvent<NplovilabelezkeType> {}
	
	public static class VesselNoteTypeDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<NplovilabelezkeType> {}

	public static class ShowVesselNoteTypeManagerViewEvent {}
	
	public static class InsertVesselNoteSubtypeEvent {}

	public static class EditVesselNoteSubtypeEvent {}

	public static class VesselNoteSubtypeWriteToDBSuccessEvent extends WriteToDbSucessEvent<NplovilabelezkeSubtype> {}
	
	public static class VesselNoteSubtypeDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<NplovilabelezkeSubtype> {}
}

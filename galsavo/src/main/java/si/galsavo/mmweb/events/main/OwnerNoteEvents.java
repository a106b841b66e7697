/*
 * Declares the owner note event types in three groups, for Kupcibelezke, NkupcibelezkeType and
 * NkupcibelezkeSubtype. Each group has insert and edit types and a write-success type bound to its
 * entity. Only the type and subtype groups also have a delete-success type. Two show events can
 * carry an idWebCall. The other types are empty markers whose class is their only content.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerNoteEvents {
	
	public static class InsertOwnerNoteEvent { }

	public static class EditOwnerNoteEvent { }

	public static class OwnerNoteWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Kupcibelezke> { }

	public static class OwnerNotesFormViewCloseEvent { }

	/**
	 * idWebCall is set only by the one-argument constructor, so a default-built event returns null
	 * from getIdWebCall. There is no setter, so the value cannot change after construction.
	 */
	public static class ShowOwnerNotesFormViewEvent {
		
		private Long idWebCall;
		
		public ShowOwnerNotesFormViewEvent() { }
		
		public ShowOwnerNotesFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class OwnerNotesManagerViewCloseEvent {  }
	
	/**
	 * Works the same way as ShowOwnerNotesFormViewEvent: idWebCall is null unless it is passed in,
	 * and it is read only through the getter.
	 */
	public static class ShowOwnerNotesManagerViewEvent {
	
		private Long idWebCall;
		
		public ShowOwnerNotesManagerViewEvent() { }
		
		public ShowOwnerNotesManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	/**
	 * Unlike the two owner-note show events above, this one carries no idWebCall.
	 */
	public static class ShowDocumentNotesManagerViewEvent { }

	public static class CreateActivityFromNoteEvent { }
	
	
	//tip belezk kupcev
	public static class InsertOwnerNoteTypeEvent { }

	public static class EditOwnerNoteTypeEvent { }
	
	public static class OwnerNoteTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NkupcibelezkeType> { }
	
	public static class OwnerNoteTypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NkupcibelezkeType> { }
	
	public static class ShowOwnerNoteTypeManagerViewEvent { }
	
	
	//podtip belezk kupcev
	public static class InsertOwnerNoteSubtypeEvent { }

	public static class EditOwnerNoteSubtypeEvent { }
	
	public static class OwnerNoteSubtypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NkupcibelezkeSubtype> { }
	
	public static class OwnerNoteSubtypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NkupcibelezkeSubtype> { }
	
}

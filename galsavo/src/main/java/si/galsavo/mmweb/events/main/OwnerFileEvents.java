/*
 * Defines the event types for owner files and for owner file types as static nested classes of an
 * abstract holder. Most are empty, so a receiver can tell them apart only by their class. Three
 * bind a generic MainEvents base to an entity: two write-success types, for DatotekeKupcev and
 * NndatotekeKupcevVrsta, and one delete-success type for NndatotekeKupcevVrsta. Only
 * ShowOwnerFileManagerViewEvent carries a value, an optional idWebCall.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerFileEvents {

	
	public static class InsertOwnerFileEvent { }

	public static class EditOwnerFileEvent { }
	
	public static class DeleteOwnerFileEvent { }

	public static class OwnerFileWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<DatotekeKupcev> { }
	
	public static class TakePhotoEvent { }
	
	public static class UploadFileEvent { }
	
	public static class DownloadOwnerFileEvent { }
	
	public static class SendOwnerFilesByEmailEvent { }
	
	public static class ShowOwnerPhotoEvent { }
	
	public static class ShowFileShowViewEvent { }
	
	/**
	 * Both constructors are kept so the event can be built with or without idWebCall. With the
	 * no-argument form the field stays null, and getIdWebCall returns null, so receivers must
	 * allow for it.
	 */
	public static class ShowOwnerFileManagerViewEvent {
		
		private Long idWebCall;
	
		public ShowOwnerFileManagerViewEvent() { }
		
		public ShowOwnerFileManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	
	//datoteke kupcev vrsta
	public static class InsertOwnerFileTypeEvent { }

	public static class EditOwnerFileTypeEvent { }
	
	public static class DeleteOwnerFileTypeEvent { }

	public static class OwnerFileTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NndatotekeKupcevVrsta> { }
	
	public static class OwnerFileTypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NndatotekeKupcevVrsta> { }
	
	public static class ShowOwnerFileTypeManagerViewEvent { }
}

/*
 * Declares events for folder codes (Nmape) and folders (Mape): write results typed by those
 * entities, a delete result for Nmape, close notices for each view, and show requests for the code
 * manager, insert form, remove form and folder manager. Each of these four show requests carries
 * an optional idWebCall, set only by its one-argument constructor.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class FolderEvents {

	public static class InsertFolderCodeEvent {}
	
	public static class EditFolderCodeEvent {}
	
	public static class FolderCodeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nmape> {}
	
	public static class FolderCodeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Nmape> {}
	
	public static class FolderCodeManagerViewCloseEvent {}
	
	/**
	 * Like the other three show requests below, this has two constructors. The no-arg one leaves
	 * idWebCall null and getIdWebCall returns that null, so receivers get either a set value or
	 * null.
	 */
	public static class ShowFolderCodeManagerViewEvent {
		private Long idWebCall;
		
		public ShowFolderCodeManagerViewEvent() {}
		
		public ShowFolderCodeManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class FolderWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Mape> {}
	
	public static class FolderInsertFormViewCloseEvent {}
	
	public static class ShowFolderInsertFormViewEvent {
		private Long idWebCall;
		
		public ShowFolderInsertFormViewEvent() {}
		
		public ShowFolderInsertFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class FolderRemoveFormViewCloseEvent {}
	
	public static class ShowFolderRemoveFormViewEvent {
		private Long idWebCall;
		
		public ShowFolderRemoveFormViewEvent() {}
		
		public ShowFolderRemoveFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	
	public static class FolderManagerViewCloseEvent {}
	
	public static class ShowFolderManagerViewEvent {
		private Long idWebCall;
		
		public ShowFolderManagerViewEvent() {}
		
		public ShowFolderManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
}

/*
 * Event types for owner contact persons: confirm, insert, edit, delete and add-to-contacts
 * signals, selection success typed to the VKontOsbLastnik type, and write and delete success typed
 * to KontOsbLastnik.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerContactPersonEvents {

	public static class ConfirmContactPersonSelectionEvent {}
	public static class InsertOwnerContactPersonEvent {}
	public static class EditOwnerContactPersonEvent {}
	public static class DeleteOwnerContactPersonEvent {}

	public static class OwnerContactPersonSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VKontOsbLastnik> {}
	public static class OwnerContactPersonWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<KontOsbLastnik> {}
	public static class OwnerContactPersonDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<KontOsbLastnik> {}

	public static class AddToCustomerContactsEvent {}

	public static class ShowOwnerContactPersonManagerViewEvent {
		
		/**
		 * Defaults to false with the no-argument constructor, so isShowParentContacts returns true
		 * only when a caller passed true explicitly.
		 */
		private boolean showParentContacts;
		
		public ShowOwnerContactPersonManagerViewEvent() {
			super();
		}
		
		public ShowOwnerContactPersonManagerViewEvent(boolean showParentContacts) {
			this.showParentContacts = showParentContacts;
		}
		
		public boolean isShowParentContacts() {
			return showParentContacts;
		}
	}
}

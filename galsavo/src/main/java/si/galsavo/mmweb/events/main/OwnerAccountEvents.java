/*
 * Event types for RacuniKupcev records and direct debit: insert, edit, delete, view and close
 * signals, write and delete success events typed to RacuniKupcev, and a setup event carrying an
 * owner id hash.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerAccountEvents {
	
	public static class InsertOwnerAccountEvent {}
	public static class EditOwnerAccountEvent {}
	public static class DeleteOwnerAccountEvent {}

	public static class OwnerAccountWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<RacuniKupcev> {}
	public static class OwnerAccountDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<RacuniKupcev> {}

	public static class ShowOwnerAccountManagerViewEvent {}
	public static class OwnerAccountManagerCloseViewEvent {}

	public static class DirectDebitAuthorizationEvent {}
	public static class DirectDebitSetupEvent {//To setup data for direct debit
		
		/**
		 * Null when the no-argument constructor is used; nothing here checks the hash.
		 */
		private String ownerIdHash;
		
		public DirectDebitSetupEvent() {
			super();
		}
		public DirectDebitSetupEvent(String ownerIdHash) {
			this.ownerIdHash = ownerIdHash;
		}
		
		public String getOwnerIdHash() {
			return ownerIdHash;
		}
	}
}

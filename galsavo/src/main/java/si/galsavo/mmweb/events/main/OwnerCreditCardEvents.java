/*
 * Event types for KupciCreditCard records: select, insert, edit, delete, remove, refresh and view
 * signals, plus write and selection success events typed to KupciCreditCard. Delete and remove are
 * separate empty classes, so each reaches only listeners for its own type.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerCreditCardEvents {

	public static class OwnerCreditCardSelectEvent {}

	public static class InsertOwnerCreditCardEvent {}
	public static class EditOwnerCreditCardEvent {}
	public static class DeleteOwnerCreditCardEvent {}
	public static class RemoveOwnerCreditCardEvent {}

	public static class OwnerCreditCardWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<KupciCreditCard> {}
	public static class OwnerCreditCardSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<KupciCreditCard> {}

	public static class ShowOwnerCreditCardDataEvent {}

	public static class RefreshOwnerCreditCards {}

	public static class OwnerCreditCardManagerViewCloseEvent {}
	public static class ShowOwnerCreditCardManagerViewEvent {

		/**
		 * Optional web call id; it stays null unless the one-argument constructor is used.
		 */
		private Long idWebCall;

		public ShowOwnerCreditCardManagerViewEvent() {
			super();
		}

		public ShowOwnerCreditCardManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class InsertCreditCardTokenOnWebEvent {}
}

/*
 * Groups the card, card type and card issuer event types as static nested classes of an abstract
 * holder. Most are empty markers, so only their class tells a listener which action was requested.
 * Write and delete success events reuse the generic MainEvents bases typed to the affected entity,
 * and only the manager-view event carries data.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CardEvents {

	public static class InsertCardEvent {}

	public static class EditCardEvent {}

	public static class CardWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Ncard> {}

	public static class InvoiceEvent {}

	public static class SearchByCardNumberEvent {}

	public static class CardFormViewCloseEvent {}

	public static class CardManagerViewCloseEvent {}

	/**
	 * The two single-argument constructors set different fields, so idWebCall and boat are never
	 * both set. When idWebCall is given, boat stays false; when boat is given, idWebCall stays
	 * null.
	 */
	public static class ShowCardManagerViewEvent {
		private Long idWebCall;
		private boolean boat;

		/**
		 * With no argument, idWebCall is null and boat is false, so the event holds the same
		 * values as new ShowCardManagerViewEvent(false).
		 */
		public ShowCardManagerViewEvent() {

		}

		/**
		 * A bare null argument resolves to this overload, because a primitive boolean cannot be
		 * null; the result also has idWebCall null and boat false.
		 */
		public ShowCardManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public ShowCardManagerViewEvent(boolean boat) {
			this.boat = boat;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}

		public boolean isBoat() {
			return boat;
		}
	}

	public static class InsertCardTypeEvent {}

	public static class EditCardTypeEvent {}

	public static class CardTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NcardType> {}

	/**
	 * Card types are the only entity here with a delete-success event; cards and issuers announce
	 * writes only.
	 */
	public static class CardTypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NcardType> {}

	public static class ShowCardTypeManagerViewEvent {}

	public static class InsertCardIssuerEvent {}

	public static class EditCardIssuerEvent {}

	public static class CardIssuerWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NncardIssuer> {}

	public static class ShowCardIssuerManagerViewEvent {}

	public static class CameraAccessLogEvent {}
}

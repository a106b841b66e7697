/*
 * Groups payment-detail event types as nested classes: a field-less edit event and a
 * database-write success event typed to Money.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Money;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PaymentDetailEvents {
	
	public static class EditPaymentDetailEvent {

		public EditPaymentDetailEvent() {}		
	}
	
	public static class PaymentDetailWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Money> {}

}

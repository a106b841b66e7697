/*
 * Collects the register event types as static nested classes of an abstract holder that is never
 * instantiated itself. Most declare no fields, so their class alone tells them apart. Two extend
 * the generic write-success base, one bound to ZakljucekBlagajne and one to Exchange.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class RegisterEvents {

	public static class RegisterClosureEvent {}
	
	public static class CreditCardsClosureEvent {}
	
	public static class OpenRegisterClosuresEvent {}
	
	public static class OpenCreditCardsClosuresEvent {}
	
	public static class InsertInflowEvent {}
	
	public static class InsertOutflowEvent {}
	
	public static class InsertOpeningBalanceEvent {}

	public static class RegisterFlowTransactionSuccessEvent {}
	
	public static class InsertBanknotesEvent {}
	
	public static class InsertBanknotesSuccessEvent extends MainEvents.WriteToDbSucessEvent<ZakljucekBlagajne> {}
	
	public static class CreateReportEvent {}

	/**
	 * Binds the same write-success base to Exchange rather than ZakljucekBlagajne, so it and
	 * InsertBanknotesSuccessEvent are distinct types despite sharing a generic parent.
	 */
	public static class PrintRegisterTransactionEvent extends MainEvents.WriteToDbSucessEvent<Exchange> {}
	
	public static class RegisterTransactionReversalEvent {}
	
	public static class RegisterTransactionReversalSuccessEvent {}
	
	public static class RegisterInvoicePaymentsReversalEvent {}
	
	public static class RegisterInvoicePaymentsReversalSuccessEvent {}
	
	public static class ShowRegisterTransactionManagerViewEvent {}
	
	public static class RegisterTransactionManagerViewCloseEvent {}

	public static class CashReturnConfirmEvent {}
}

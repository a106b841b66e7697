/*
 * Declares payment type events centred on Nncard, plus a write-success type for PravilaKnjizenja.
 * Three types bind MainEvents bases: two write-success types and one selection-success type. The
 * remaining types are empty.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PaymentTypeEvents {
	
	public static class InsertPaymentTypeEvent { }
	
	public static class EditPaymentTypeEvent { }
	
	public static class PaymentTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nncard> { }
	
	public static class PaymentTypeManagerViewCloseEvent { }
	
	public static class ShowPaymentTypeManagerViewEvent { }
	
	public static class ShowPaymentTypeAccountFormViewEvent { }
	
	public static class PravilaKnjizenjaWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PravilaKnjizenja> { }
	
	/**
	 * Binds SelectionSucessEvent to Nncard, the same entity that PaymentTypeWriteToDBSuccessEvent
	 * uses. A selection and a save therefore differ only by event type, not by entity.
	 */
	public static class PaymentTypeSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nncard> { }
}

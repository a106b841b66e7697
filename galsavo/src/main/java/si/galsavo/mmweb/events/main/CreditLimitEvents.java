/*
 * Event classes for credit limits: a show-manager marker, insert and edit markers, and a
 * write-success event typed to CreditLimit that carries no fields of its own.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.CreditLimit;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CreditLimitEvents {

	public static class ShowCreditLimitManagerViewEvent {}

	public static class InsertCreditLimitEvent {}

	public static class EditCreditLimitEvent {}

	public static class CreditLimitWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<CreditLimit> {}
}

/*
 * Event types for Nnstatpon records: empty insert, edit and show-manager signals, and a
 * write-success event typed to Nnstatpon.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OfferStatusEvents {

	public static class InsertOfferStatusEvent {}
	public static class EditOfferStatusEvent {}

	public static class OfferStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnstatpon> {}
	
	public static class ShowOfferStatusManagerViewEvent {}
}

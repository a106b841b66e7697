/*
 * Declares the events for three entities: sell phases, sell phase statuses and preferred sides.
 * Each gets the same set of four: an insert request, an edit request, a write result typed by its
 * entity, and a request to show its manager view. No nested class has a field, so a receiver can
 * tell them apart only by class.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class EnquiryEvents {

	public static class InsertSellPhaseEvent {}
	
	public static class EditSellPhaseEvent {}
	
	public static class SellPhaseWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnsellPhase> {}
	
	public static class ShowSellPhaseManagerViewEvent {}
	
	public static class InsertSellPhaseStatusEvent {}
	
	public static class EditSellPhaseStatusEvent {}
	
	public static class SellPhaseStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnsellPhaseStatus> {}
	
	public static class ShowSellPhaseStatusManagerViewEvent {}
	
	public static class InsertPreferredSideEvent {}
	
	public static class EditPreferredSideEvent {}
	
	public static class PreferredSideWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnpreferredSide> {}
	
	public static class ShowPreferredSideManagerViewEvent {}
}

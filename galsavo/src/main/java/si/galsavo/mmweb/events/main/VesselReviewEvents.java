/*
 * Holds the review event types: a write-success event typed with Pregledi, and payload-free
 * markers for archiving a review and for creating an activity from one.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Pregledi;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselReviewEvents {
	
	public static class VesselReviewWriteToDBSuccessEvent extends WriteToDbSucessEvent<Pregledi> {}
	
	public static class SendReviewInArchiveEvent {}
	
	public static class CreateActivityFromReviewEvent {}
}

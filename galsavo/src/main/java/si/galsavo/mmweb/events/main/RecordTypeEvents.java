/*
 * Holds the record-type event types, all without members; the write-success event's generic base
 * is bound to Nknjizba.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class RecordTypeEvents {
	public static class ShowRecordTypeManagerViewEvent {}
	
	public static class InsertRecordTypeEvent {}
	
	public static class EditRecordTypeEvent {}
	
	public static class RecordTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nknjizba> {}
}

/*
 * Holds the reminder event types, each with no members of its own; the write-success one binds the
 * generic base to Opomini.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Opomini;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ReminderEvents {
	public static class InsertReminderEvent {}
	
	public static class EditReminderEvent {}
	
	public static class ReminderWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Opomini> {}
	
	public static class ShowReminderManagerViewEvent {}
}

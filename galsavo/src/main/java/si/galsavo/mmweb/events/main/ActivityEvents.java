/*
 * Event classes for activity types: insert, edit and show-manager requests and a write-success
 * event typed on NnactivityType. None declares fields of its own.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ActivityEvents {

	public static class InsertActivityTypeEvent {
	}

	public static class EditActivityTypeEvent {
	}

	public static class ActivityTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnactivityType> {
	}

	public static class ShowActivityTypeManagerViewEvent {
	}
}

/*
 * Memberless insert, edit and manager-view events, plus a write-success event that binds
 * MainEvents' generic base to MarinaEvent.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class MarinaEventEvents {
	
	public static class InsertMarinaEventEvent {}
	
	public static class EditMarinaEventEvent {}
	
	public static class MarinaEventWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MarinaEvent> {}
	
	public static class ShowMarinaEventManagerViewEvent {}
	
}

/*
 * Memberless insert, edit and manager-view events, plus write-to-DB and delete-from-DB success
 * events bound to Liveaboard through MainEvents' generic bases.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class LiveaboardEvents {
	
	public static class InsertLiveaboardEvent {}
	
	public static class EditLiveaboardEvent {}
	
	public static class LiveaboardWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Liveaboard> {}
	
	public static class LiveaboardDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Liveaboard> {}
	
	public static class ShowLiveaboardManagerViewEvent {}

}

/*
 * Memberless insert, edit, delete and manager-view events, plus write and delete success events
 * that bind MainEvents' generic bases to Nndvigal.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class LiftEvents {
	
	public static class InsertLiftEvent {}
	
	public static class EditLiftEvent {}
	
	public static class DeleteLiftEvent {}

	public static class LiftWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nndvigal> {}

	public static class LiftDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Nndvigal> {}
	
	public static class ShowLiftManagerViewEvent {}

}

/*
 * Memberless insert, edit, delete, manager-view and view-close events, with write and delete
 * success events that bind MainEvents' generic bases to Nnproizvajalec. None of these types has
 * fields of its own.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ManufacturerEvents {
	
	public static class InsertManufacturerEvent {}
	
	public static class EditManufacturerEvent {}
	
	public static class DeleteManufacturerEvent {}

	public static class ManufacturerWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnproizvajalec> {}

	public static class ManufacturerDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Nnproizvajalec> {}
	
	public static class ShowManufacturerManagerViewEvent {}

	public static class ManufacturerManagerViewCloseEvent {}

}

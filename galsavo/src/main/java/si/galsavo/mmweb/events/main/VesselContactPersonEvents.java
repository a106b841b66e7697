/*
 * Groups the vessel contact person event types, none of which declares fields. Insert, edit,
 * delete and search are plain markers. The two success events inherit their content from the write
 * and delete bases typed with KontOsbPlovila, and two more mark showing and closing the manager
 * view.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselContactPersonEvents {

	public static class InsertVesselContactPersonEvent {}

	public static class EditVesselContactPersonEvent {}

	public static class DeleteVesselContactPersonEvent {}
	
	public static class VesselContactPersonWriteToDBSuccessEvent extends WriteToDbSucessEvent<KontOsbPlovila> {}
	
	public static class VesselContactPersonDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<KontOsbPlovila> {}
	
	public static class VesselContactPersonManagerViewCloseEvent {}
	
	public static class ShowVesselContactPersonManagerViewEvent {}
	
	public static class SearchContactEvent {}
}

/*
 * Groups the vessel model type (Nntipp) event types. Markers cover insert, edit, delete and
 * showing the manager view, and the write and delete success events add nothing to their generic
 * bases beyond the Nntipp type argument.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselModelTypeEvents {

		public static class InsertVesselModelTypeEvent {}

		public static class EditVesselModelTypeEvent {}

		public static class DeleteVesselModeltypeEvent {}
		
		public static class VesselModelTypeWriteToDBSuccessEvent extends WriteToDbSucessEvent<Nntipp> {}
		
		public static class VesselModelTypeDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<Nntipp> {}
		
		public static class ShowVesselModelTypeManagerViewEvent {}
	}

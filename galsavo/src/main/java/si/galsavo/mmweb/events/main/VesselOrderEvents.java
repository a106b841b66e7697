/*
 * Groups the vessel order (PlovilaOrder) event types. Payload-free markers cover insert, edit,
 * delete and showing the manager view, plus write and delete success events typed with
 * PlovilaOrder.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselOrderEvents {

		public static class InsertVesselOrderEvent {}
	
		public static class EditVesselOrderEvent {}
	
		public static class DeleteVesselOrderEvent {}
		
		public static class VesselOrderWriteToDBSuccessEvent extends WriteToDbSucessEvent<PlovilaOrder> {}
		
		public static class VesselOrderDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<PlovilaOrder> {}
		
		public static class ShowVesselOrderManagerViewEvent {}
}

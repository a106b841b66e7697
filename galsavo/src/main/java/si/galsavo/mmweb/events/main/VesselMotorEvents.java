/*
 * Groups the vessel motor (PlovilaMotor) event types. Payload-free markers cover insert, edit,
 * delete and showing the manager view, plus write and delete success events typed with
 * PlovilaMotor.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselMotorEvents {

		public static class InsertVesselMotorEvent {}

		public static class EditVesselMotorEvent {}

		public static class DeleteVesselMotorEvent {}
		
		public static class VesselMotorWriteToDBSuccessEvent extends WriteToDbSucessEvent<PlovilaMotor> {}
		
		public static class VesselMotorDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<PlovilaMotor> {}
		
		public static class ShowVesselMotorManagerViewEvent {}
	}

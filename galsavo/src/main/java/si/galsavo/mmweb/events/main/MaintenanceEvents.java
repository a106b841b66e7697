/*
 * Maintenance events for tasks, types and statuses, as static nested classes of an abstract holder
 * class. Each group has memberless insert and edit events, a write-success event binding
 * MainEvents' generic base to MaintenanceTask, MaintenanceType or MaintenanceStatus, and a
 * manager-view event. The task group also has a delete-success event and planning, search and
 * close events. ShowMaintenanceTaskManagerViewEvent is the only one that carries data.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class MaintenanceEvents {
	
	public static class InsertMaintenanceTaskEvent {}
	
	public static class EditMaintenanceTaskEvent {}
	
	public static class MaintenanceTaskWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MaintenanceTask> {}

	public static class MaintenanceTaskDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<MaintenanceTask> {}
	
	public static class MaintenanceTaskFormViewCloseEvent {}

	public static class ShowMaintenancePlanningViewEvent {}

	public static class MaintenancePlanningViewCloseEvent {}
	
	public static class MaintenanceTaskManagerCloseViewEvent {}
	
	public static class ShowMaintenanceTaskSearchViewEvent {}

	/**
	 * The no-arg constructor leaves mainType null, so a reader must handle both null and a set
	 * MaintenanceType.MainType. There is no setter, so the value stays as constructed.
	 */
	public static class ShowMaintenanceTaskManagerViewEvent {
		private MaintenanceType.MainType mainType;

		public ShowMaintenanceTaskManagerViewEvent() {}

		public ShowMaintenanceTaskManagerViewEvent(MaintenanceType.MainType mainType) {
			this.mainType = mainType;
		}
		
		public MaintenanceType.MainType getMainType() {
			return mainType;
		}
	}
	
	public static class InsertMaintenanceTypeEvent {}
	
	public static class EditMaintenanceTypeEvent {}

	public static class MaintenanceTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MaintenanceType> {}

	public static class ShowMaintenanceTypeManagerViewEvent {}
	
	public static class InsertMaintenanceStatusEvent {}
	
	public static class EditMaintenanceStatusEvent {}

	public static class MaintenanceStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MaintenanceStatus> {}

	public static class ShowMaintenanceStatusManagerViewEvent {}

}

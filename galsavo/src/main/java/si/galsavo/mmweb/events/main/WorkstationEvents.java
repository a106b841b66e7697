/*
 * Declares the workstation event types as nested classes of an abstract holder: field-less request
 * events, plus write-, delete- and selection-success events that bind the generic MainEvents bases
 * to Workstation.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WorkstationEvents {
	
	/*---------------------- WORKSTATION EVENTS ------------------------*/
	
	public static class InsertWorkstationEvent {
		public InsertWorkstationEvent() {}
	}
	
	public static class EditWorkstationOwnerEvent {
		public EditWorkstationOwnerEvent() {}
	}
	
	public static class WorkstationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Workstation> {
		public WorkstationWriteToDBSuccessEvent() {}
	}
	
	public static class WorkstationDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Workstation> {
		public WorkstationDeleteFromDBSuccessEvent() {}
	}
	
	public static class ShowWorkstationManagerViewEvent {
		public ShowWorkstationManagerViewEvent() {}
	}

	/**
	 * Declares no constructor, so Java supplies the public no-argument one that the other classes
	 * here spell out explicitly.
	 */
	public static class WorkstationSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Workstation> {}
}

/*
 * Groups event classes for assistance types and assistance records: insert, edit and show requests
 * plus write-success events typed on Nnassistance and Assistance.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class AssistanceEvents {
	
	public static class InsertAssistanceTypeEvent {}
	
	public static class EditAssistanceTypeEvent {}
	
	public static class AssistanceTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnassistance> {}
	
	public static class ShowAssistanceTypeManagerViewEvent {}
	
	public static class InsertAssistanceEvent {}
	
	public static class EditAssistanceEvent {}
	
	public static class AssistanceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Assistance> {}
	
	public static class ShowAssistanceFormViewEvent {}
	
	public static class ShowAssistanceManagerViewEvent {}
	
	/**
	 * The boat and car immediate-assistance events have no fields, so only the class tells the two
	 * modes apart.
	 */
	public static class ByBoatImmediateAssistanceEvent {}
	
	public static class ByCarImmediateAssistanceEvent {}
	
}

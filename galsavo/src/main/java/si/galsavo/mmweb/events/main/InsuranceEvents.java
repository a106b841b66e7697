/*
 * Declares events for insurances and insurance types. Each gets insert and edit requests, a write
 * result typed by its entity and a show-manager-view request, and insurances also get a search
 * view request. No class carries a field.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Insurance;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class InsuranceEvents {

	public static class InsertInsuranceEvent {}
	
	public static class EditInsuranceEvent {}
	
	public static class InsuranceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Insurance> {}
	
	public static class ShowInsuranceManagerViewEvent {}
	
	public static class ShowInsuranceSearchViewEvent {}
	
	public static class InsertInsuranceTypeEvent {}
	
	public static class EditInsuranceTypeEvent {}
	
	public static class InsuranceTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<InsuranceType> {}
	
	public static class ShowInsuranceTypeManagerViewEvent {}
}

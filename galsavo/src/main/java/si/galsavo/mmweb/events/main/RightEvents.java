/*
 * Groups empty static nested classes that act as distinct event types for rights editing,
 * assignment, deletion, export and view display; the holder class declares no other members.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Rights events; the write success event carries an Nrights entity.
 */
public abstract class RightEvents {
	public static class EditNrightsEvent {}
	
	/**
	 * Fixes the type parameter of MainEvents.WriteToDbSucessEvent to Nrights and adds no members
	 * of its own.
	 */
	public static class NrightsWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nrights> {}
	
	public static class AssignDepartmentRightsToUsersEvent {}
	
	public static class DeleteAllDepartmentRightsEvent {}
	
	public static class ExportDepartmentRightsEvent {}
	
	public static class ShowNrightsManagerViewEvent {}
	
	public static class ShowDepartmentRightsViewEvent {}

	public static class AssignUserRightsToUsersEvent {}

	public static class DeleteAllUserRightsEvent {}

	public static class ShowUserRightsViewEvent {}
}

/*
 * Groups five user manual event types with no fields of their own. The write-success type only
 * inherits from WriteToDbSucessEvent, typed with UserManual.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.UserManual;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public class UserManualEvents {

	public static class CreateUserManualEvent {}
	
	public static class InsertUserManualEvent {}

	public static class EditUserManualEvent {}
	
	public static class UserManualWriteToDBSuccessEvent extends WriteToDbSucessEvent<UserManual> {}
	
	public static class ShowUserManualManagerViewEvent {}
}

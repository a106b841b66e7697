/*
 * Declares empty marker event classes for user query and related view screens, told apart only by
 * class; unlike the other holders this one is not abstract, though nothing shown creates an
 * instance.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

/**
 * Holder for user query event types; the write-success event is typed on SqlScripts.
 */
public class UserQueryEvents {

	public static class InsertUserQueryEvent {}

	public static class EditUserQueryEvent {}
	
	public static class UserQueryWriteToDBSuccessEvent extends WriteToDbSucessEvent<SqlScripts> {}
	
	public static class ShowUserQueryManagerViewEvent {}
	
	public static class ShowUserQueryReportFormViewEvent {}

	public static class ShowStatementsOfAccountsManagerViewEvent {}

	public static class ShowOwnerVesselInfoViewEvent {}

	public static class ShowOwnerInfoViewEvent {}
}

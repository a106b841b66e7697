/*
 * Declares command event types: insert, edit, show-manager and test markers, plus a write-success
 * event fixed to Command.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Command;
import si.galsavo.webcommon.events.base.MainEvents;

public class CommandEvents {

	public static class InsertCommandEvent {}

	public static class EditCommandEvent {}

	public static class CommandWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Command> {}

	public static class ShowCommandManagerViewEvent {}

	public static class TestCommandEvent {}

}

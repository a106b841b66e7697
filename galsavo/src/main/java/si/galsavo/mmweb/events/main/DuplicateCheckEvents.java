/*
 * Event classes for duplicate checks and their fields: insert and edit markers for each, a
 * show-manager marker, and write-success events typed to DuplicateCheck and DuplicateCheckField.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DuplicateCheckEvents {

	public static class InsertDuplicateCheckEvent {}

	public static class EditDuplicateCheckEvent {}

	public static class DuplicateCheckWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<DuplicateCheck> {}

	public static class InsertDuplicateCheckFieldEvent {}

	public static class ShowDuplicateCheckManagerViewEvent {}

	public static class DuplicateCheckFieldWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<DuplicateCheckField> {}

	public static class EditDuplicateCheckFieldEvent {}
}

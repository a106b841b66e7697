/*
 * Event classes for departments: insert and edit markers, a write-success event typed to
 * Ndepartment, and two payload-less markers for showing views.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DepartmentEvents {

	public static class InsertDepartmentEvent {}

	public static class EditDepartmentEvent {}

	public static class DepartmentWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Ndepartment> {}

	public static class ShowDepartmentManagerViewEvent {}

	public static class ShowTopicDepartmentViewEvent {}
}

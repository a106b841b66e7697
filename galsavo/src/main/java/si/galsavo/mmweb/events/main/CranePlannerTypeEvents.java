/*
 * Event classes for crane planner types: insert and edit markers, a write-success event typed to
 * VrstaNajave, and a show-manager marker, none of which carries fields of its own.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CranePlannerTypeEvents {

	public static class InsertCranePlannerTypeEvent {}

	public static class EditCranePlannerTypeEvent {}

	public static class CranePlannerWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<VrstaNajave> {}

	public static class ShowCranePlannerTypeManagerViewEvent {}
}

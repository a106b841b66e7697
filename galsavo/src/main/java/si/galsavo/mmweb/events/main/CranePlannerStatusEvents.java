/*
 * Event classes for crane planner statuses: a write-success event typed to NnajaveStatus, plus
 * insert, edit and show-manager markers that carry no data and are told apart by type.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CranePlannerStatusEvents {

	public static class CranePlannerStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnajaveStatus> {}

	public static class InsertCranePlannerStatusEvent {}

	public static class EditCranePlannerStatusEvent {}

	public static class ShowCranePlannerStatusManagerViewEvent {}
}

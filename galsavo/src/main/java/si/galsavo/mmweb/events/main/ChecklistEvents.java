/*
 * Declares event types for checklists and checklist types as two parallel groups. Each group has
 * insert and edit markers, a write-success event fixed to its entity, and a show-manager marker;
 * only checklists also have a search-view marker.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ChecklistEvents {

	public static class InsertChecklistEvent {}

	public static class EditChecklistEvent {}

	public static class ChecklistWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Checklist> {}

	public static class ShowChecklistManagerViewEvent {}

	public static class ShowChecklistSearchViewEvent {}

	public static class InsertChecklistTypeEvent {}

	public static class EditChecklistTypeEvent {}

	public static class ChecklistTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ChecklistType> {}

	public static class ShowChecklistTypeManagerViewEvent {}

}

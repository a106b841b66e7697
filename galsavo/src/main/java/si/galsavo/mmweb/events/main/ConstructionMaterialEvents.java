/*
 * Declares construction-material event types: insert, edit, delete and show-manager markers, plus
 * write- and delete-success events fixed to NnkonsMat. A delete request and the report of a
 * finished delete are therefore separate types.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ConstructionMaterialEvents {

	public static class InsertConstructionMaterialEvent {}

	public static class EditConstructionMaterialEvent {}

	public static class DeleteConstructionMaterialEvent {}

	public static class ConstructionMaterialWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnkonsMat> {}

	public static class ConstructionMaterialDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NnkonsMat> {}

	public static class ShowConstructionMaterialManagerViewEvent {}

}

/*
 * Holds section and section-question event types. Write-success types bind the generic base to
 * Section or SectionQuestion. Only section questions also get delete and delete-success types.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class SectionEvents {
	public static class InsertSectionEvent {}

	public static class EditSectionEvent {}

	public static class SectionWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Section> {}

	public static class ShowSectionManagerViewEvent {}

	public static class SetDefaultQuestionsForSectionEvent {}

	public static class InsertSectionQuestionEvent {}

	public static class EditSectionQuestionEvent {}

	public static class DeleteSectionQuestionEvent {}

	public static class SectionQuestionWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SectionQuestion> {}

	/**
	 * Section questions have a delete-success type; Section has none.
	 */
	public static class SectionQuestionDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SectionQuestion> {}
}

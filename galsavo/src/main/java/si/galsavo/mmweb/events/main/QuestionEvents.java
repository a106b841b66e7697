/*
 * Declares empty insert, edit and show events for Question and QuestionAnswerChoice. It also
 * declares write-success types for both and a delete-success type for answer choices.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class QuestionEvents {
	
	
	public static class InsertQuestionEvent { }

	public static class EditQuestionEvent { }
	
	public static class QuestionWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Question> { }

	public static class ShowQuestionManagerViewEvent { }
	
	
	public static class InsertQuestionAnswerChoiceEvent { }

	public static class EditQuestionAnswerChoiceEvent { }
	
	public static class QuestionAnswerChoiceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<QuestionAnswerChoice> { }
	
	/**
	 * Only answer choices have a delete-success type; the Question group has none.
	 */
	public static class QuestionAnswerChoiceDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<QuestionAnswerChoice> { }

	public static class ShowQuestionAnswerChoiceManagerViewEvent { }
	
	
}

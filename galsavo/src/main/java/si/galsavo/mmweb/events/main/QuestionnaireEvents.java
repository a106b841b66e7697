/*
 * Declares questionnaire events for Questionnaire, QuestionnaireSection and
 * QuestionnaireAnswerMaster. They include write, selection and delete success types bound to those
 * entities. Three show types have several constructors, and each constructor fills a different
 * subset of fields. Fields a constructor does not set stay null, so receivers must check which
 * getter returns a value before using it.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class QuestionnaireEvents {
	
	
	public static class InsertQuestionnaireEvent { }

	public static class EditQuestionnaireEvent { }

	public static class QuestionnaireWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Questionnaire> { }
	
	public static class QuestionnaireSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Questionnaire> { }
	
	public static class ShowQuestionnaireManagerViewEvent { }
	
	
	public static class ShowQuestionnaireProxyViewEvent { }
	
	/**
	 * There is no no-argument constructor, and the two constructors are mutually exclusive. The
	 * Long form sets only idQuestionnaire. The String form sets code and ownerHash and leaves
	 * idQuestionnaire null. For example, new ShowQuestionnaireFormViewEvent("a", "b") returns null
	 * from getIdQuestionnaire, while new ShowQuestionnaireFormViewEvent(5L) returns null from
	 * getCode and getOwnerHash.
	 */
	public static class ShowQuestionnaireFormViewEvent {
		private Long idQuestionnaire;
		private String code;
		private String ownerHash;
		
		public ShowQuestionnaireFormViewEvent(Long idQuestionnaire) {
			this.idQuestionnaire = idQuestionnaire;
		}
		
		public ShowQuestionnaireFormViewEvent(String code, String ownerHash) {
			this.code = code;
			this.ownerHash = ownerHash;
		}

		public Long getIdQuestionnaire() {
			return idQuestionnaire;
		}

		public String getCode() {
			return code;
		}

		public String getOwnerHash() {
			return ownerHash;
		}
	}

	public static class TestQuestionnaireEvent { }
	
	/**
	 * Shares its simple name with the type in PreliminaryReceptionEvents, but it is a separate
	 * class. The same holds for InsertUnknownOwnersAndBoatsEvent.
	 */
	public static class InsertOwnerAndBoatEvent { }
	
	public static class InsertUnknownOwnersAndBoatsEvent { }
	
	
	public static class InsertQuestionnaireSectionEvent { }

	public static class EditQuestionnaireSectionEvent { }
	
	public static class QuestionnaireSectionWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<QuestionnaireSection> { }
	
	public static class QuestionnaireSectionDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<QuestionnaireSection> { }
	
	
	public static class InsertQuestionnaireAnswerEvent { }

	public static class EditQuestionnaireAnswerEvent { }
	
	public static class DeleteQuestionnaireAnswerEvent { }
	
	public static class QuestionnaireAnswerWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<QuestionnaireAnswerMaster> { }
	
	public static class QuestionnaireAnswerFormViewCloseAttemptEvent { }
	
	/**
	 * Each constructor sets at most one field. The no-argument form leaves both idQuestionnaire
	 * and questionnaireType null. The Long form leaves questionnaireType null, and the type form
	 * leaves idQuestionnaire null.
	 */
	public static class ShowQuestionnaireAnswerFormViewEvent { 
		private Long idQuestionnaire;
		private QuestionnaireType.Type questionnaireType;

		public ShowQuestionnaireAnswerFormViewEvent() { }
		
		public ShowQuestionnaireAnswerFormViewEvent(Long idQuestionnaire) {
			this.idQuestionnaire = idQuestionnaire;
		}

		public ShowQuestionnaireAnswerFormViewEvent(QuestionnaireType.Type questionnaireType) {
			this.questionnaireType = questionnaireType;
		}

		public Long getIdQuestionnaire() {
			return idQuestionnaire;
		}

		public QuestionnaireType.Type getQuestionnaireType() {
			return questionnaireType;
		}
	}
	
	/**
	 * questionnaireType is null when this type is built with the no-argument constructor; only the
	 * QuestionnaireType.Type constructor sets it.
	 */
	public static class ShowQuestionnaireAnswerMasterManagerView {
		private QuestionnaireType.Type questionnaireType;

		public ShowQuestionnaireAnswerMasterManagerView() {
		}
		
		public ShowQuestionnaireAnswerMasterManagerView(QuestionnaireType.Type questionnaireType) {
			this.questionnaireType = questionnaireType;
		}
		
		public QuestionnaireType.Type getQuestionnaireType() {
			return questionnaireType;
		}
	}
	
}

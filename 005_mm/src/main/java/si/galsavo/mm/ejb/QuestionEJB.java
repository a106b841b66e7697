package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.entities.Question;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QuestionEJB extends BaseEJB {

	public List<QuestionAnswerChoice> getQuestionAnswerChoiceFilterResultList(MarinaProxy marinaProxy, int start, int count, QuestionAnswerChoice filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(QuestionAnswerChoice.class, filter, start, count, sortStates);
	}

	public Long getQuestionAnswerChoiceFilterResultsCount(MarinaProxy marinaProxy, QuestionAnswerChoice filter) {
		return countFilterResults(QuestionAnswerChoice.class, filter);
	}

	public List<Question> getQuestionFilterResultList(MarinaProxy marinaProxy, int start, int count, Question filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Question.class, filter, start, count, sortStates);
	}

	public Long getQuestionFilterResultsCount(MarinaProxy marinaProxy, Question filter) {
		return countFilterResults(Question.class, filter);
	}

	public void checkAndInsertOrUpdateQuestion(MarinaProxy marinaProxy, Question question) {
		TailSupport.save(em, question);
	}

	public void checkAndInsertOrUpdateQuestionAnswerChoice(MarinaProxy marinaProxy, QuestionAnswerChoice questionAnswerChoice) {
		TailSupport.save(em, questionAnswerChoice);
	}

	public void deleteQuestionAnswerChoice(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, QuestionAnswerChoice.class, id);
	}
}

/*
 * Backs the administration of questions and their answer choices. Paged filter lists and counts
 * for both entities go through the inherited filterResultList and countFilterResults. Each save
 * runs its required-field checks first and only then calls EntitySupport.save. Choices of one
 * question are read in sort order, and the maximum sort value lets a caller place a new choice
 * after the last one. A separate method lists the table names of annotated entities as name/value
 * pairs.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.Comparator;
import si.galsavo.common.data.NameValueData;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import javax.persistence.Table;
import javax.persistence.metamodel.EntityType;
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

	/**
	 * The checks run in the order type, name, question, and the first one that fails stops the
	 * save.
	 */
	public void checkAndInsertOrUpdateQuestion(MarinaProxy marinaProxy, Question question) throws CheckException {
		EjbChecks.required(marinaProxy, question.getType(), "TYPE_NS");
		EjbChecks.required(marinaProxy, question.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, question.getQuestion(), "QUESTION_NS");
		EntitySupport.save(em, question);
	}

	public void checkAndInsertOrUpdateQuestionAnswerChoice(MarinaProxy marinaProxy, QuestionAnswerChoice questionAnswerChoice) throws CheckException {
		EjbChecks.required(marinaProxy, questionAnswerChoice.getAnswer(), "ANSWER_NS");
		EntitySupport.save(em, questionAnswerChoice);
	}

	public void deleteQuestionAnswerChoice(MarinaProxy marinaProxy, Long id) {
		// Removal is by id alone and is handed entirely to EntitySupport.remove.
		EntitySupport.remove(em, QuestionAnswerChoice.class, id);
	}

	public List<QuestionAnswerChoice> getAnswerChoicesForQuestion(Long idQuestion) {
		// Ordering by sort and then by id keeps choices with an equal sort in a fixed order.
		return em.createQuery("SELECT c FROM QuestionAnswerChoice c WHERE c.idQuestion = :id ORDER BY c.sort, c.id", QuestionAnswerChoice.class)
				.setParameter("id", idQuestion).getResultList();
	}

	/**
	 * In JPQL, MAX over no rows is null, so a question without choices yields null rather than 0,
	 * and callers must handle that.
	 */
	public Integer getMaxSortForQuestionAnswerChoiceByIdQuestion(Long idQuestion) {
		return em.createQuery("SELECT MAX(c.sort) FROM QuestionAnswerChoice c WHERE c.idQuestion = :id", Integer.class).setParameter("id", idQuestion)
				.getSingleResult();
	}

	public List<NameValueData> getAllMapTableNamesAvailable() {
		List<NameValueData> list = new ArrayList<>();
		// Walks every entity in the persistence unit's metamodel; classes without a @Table
		// annotation are skipped, as are table names starting with "V_".
		for (EntityType<?> entity : em.getMetamodel().getEntities()) {
			Table table = entity.getJavaType().getAnnotation(Table.class);
			if (table != null && !table.name().startsWith("V_")) {
				// The table name serves as both the name and the value of the pair.
				list.add(new NameValueData<>(table.name(), table.name()));
			}
		}
		// Sorting uses String.valueOf on the value, so a null value is ordered as "null" instead
		// of failing; the order is case-sensitive, so "B" comes before "a".
		list.sort(Comparator.comparing(value -> String.valueOf(value.getValue())));
		return list;
	}
}

/*
 * Maintains questionnaire sections and the questions placed in them. Besides the list, count and
 * save helpers, it reads the section questions of a questionnaire and copies a section's template
 * questions into a questionnaire. Templates are SectionQuestion rows of the section whose
 * questionnaire id is null. Each copy gets the questionnaire id and a sort value that continues
 * after the highest sort already used in that questionnaire section.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Question;

import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.entities.Section;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SectionEJB extends BaseEJB {

	public List<Section> getSectionFilterResultList(MarinaProxy marinaProxy, int start, int count, Section filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Section.class, filter, start, count, sortStates);
	}

	public Long getSectionFilterResultsCount(MarinaProxy marinaProxy, Section filter) {
		return countFilterResults(Section.class, filter);
	}

	public List<VSectionQuestion> getSectionQuestionFilterResultList(MarinaProxy marinaProxy, int start, int count, VSectionQuestion filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSectionQuestion.class, filter, start, count, sortStates);
	}

	public Long getSectionQuestionFilterResultsCount(MarinaProxy marinaProxy, VSectionQuestion filter) {
		return countFilterResults(VSectionQuestion.class, filter);
	}

	public void checkAndInsertOrUpdateSection(MarinaProxy marinaProxy, Section section) throws CheckException {
		// A section cannot be saved without a name; the check throws before anything is written.
		EjbChecks.required(marinaProxy, section.getName(), "NAME_NS");
		EntitySupport.save(em, section);
	}

	public void checkAndInsertOrUpdateSectionQuestion(MarinaProxy marinaProxy, SectionQuestion sectionQuestion) throws CheckException {
		// A section question must point to a question; the check throws before anything is
		// written.
		EjbChecks.required(marinaProxy, sectionQuestion.getIdQuestion(), "QUESTION_NS");
		EntitySupport.save(em, sectionQuestion);
	}

	public void deleteSectionQuestion(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, SectionQuestion.class, id);
	}

	public List<SectionQuestion> getAllSectionQuestionsByIdQuestionnaireAndQuestionType(Long idQuestionnaire, Question.QuestionType type) {
		// Questions are filtered by their type code through a subquery on Question. Results are
		// ordered by sort and then id, so questions with equal sort values keep a stable order.
		return em.createQuery("SELECT s FROM SectionQuestion s WHERE s.idQuestionnaire = :questionnaire AND s.idQuestion IN"
				+ " (SELECT q.id FROM Question q WHERE q.type = :type) ORDER BY s.sort, s.id", SectionQuestion.class)
				.setParameter("questionnaire", idQuestionnaire).setParameter("type", type == null ? null : type.getCode()).getResultList();
	}

	public Integer getMaxSortForSectionQuestionsByIdQuestionnaireAndIdSection(Long idQuestionnaire, Long idSection) {
		// MAX over no rows yields null rather than zero, so callers must treat null as an empty
		// section.
		return em.createQuery("SELECT MAX(s.sort) FROM SectionQuestion s WHERE s.idQuestionnaire = :questionnaire AND s.idSection = :section", Integer.class)
				.setParameter("questionnaire", idQuestionnaire).setParameter("section", idSection).getSingleResult();
	}

	public List<VSectionQuestion> getSectionQuestionListForQuestionnaire(MarinaProxy marinaProxy, Long idQuestionnaire) {
		return em.createQuery("SELECT s FROM VSectionQuestion s WHERE s.idQuestionnaire = :questionnaire ORDER BY s.idSection, s.id", VSectionQuestion.class)
				.setParameter("questionnaire", idQuestionnaire).getResultList();
	}

	/**
	 * Example: if the section already holds questions up to sort 4 and has two templates, the
	 * copies get sorts 5 and 6. With no existing questions, they get 1 and 2.
	 */
	public void insertDefaultSectionQuestionsFromQuestionnaireSection(MarinaProxy marinaProxy, Long idQuestionnaire, Long idSection) {
		Integer max = getMaxSortForSectionQuestionsByIdQuestionnaireAndIdSection(idQuestionnaire, idSection);
		int sort = max == null ? 0 : max;
		// Templates are read in their own sort order, so the copies keep the template sequence.
		for (SectionQuestion template : em.createQuery("SELECT s FROM SectionQuestion s WHERE s.idSection = :section AND s.idQuestionnaire IS NULL"
				+ " ORDER BY s.sort, s.id", SectionQuestion.class).setParameter("section", idSection).getResultList()) {
			// Each copy is a new entity, so the template rows stay unchanged and remain available
			// to other questionnaires. Only the settings listed below are carried over.
			SectionQuestion question = new SectionQuestion();
			question.setIdQuestionnaire(idQuestionnaire);
			question.setIdSection(idSection);
			question.setIdQuestion(template.getIdQuestion());
			question.setSort(++sort);
			question.setInputRequired(template.getInputRequired());
			question.setVisible(template.getVisible());
			question.setPortal(template.getPortal());
			question.setDisableAfterInsert(template.getDisableAfterInsert());
			question.setDisableEmptySelection(template.getDisableEmptySelection());
			question.setRedirectUrl(template.getRedirectUrl());
			em.persist(question);
		}
	}
}

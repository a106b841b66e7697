package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.QuestionnaireType;
import javax.persistence.TypedQuery;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VQuestionnaireAnswer;
import si.galsavo.mm.entities.Questionnaire;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QuestionnaireEJB extends BaseEJB {

	public List<VQuestionnaireAnswer> getQuestionnaireAnswerFilterResultList(MarinaProxy marinaProxy, int start, int count, VQuestionnaireAnswer filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VQuestionnaireAnswer.class, filter, start, count, sortStates);
	}

	public List<VQuestionnaireAnswerMaster> getQuestionnaireAnswerMasterFilterResultList(MarinaProxy marinaProxy, int start, int count, VQuestionnaireAnswerMaster filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VQuestionnaireAnswerMaster.class, filter, start, count, sortStates);
	}

	public Long getQuestionnaireAnswerMasterFilterResultsCount(MarinaProxy marinaProxy, VQuestionnaireAnswerMaster filter) {
		return countFilterResults(VQuestionnaireAnswerMaster.class, filter);
	}

	public List<Questionnaire> getQuestionnaireFilterResultList(MarinaProxy marinaProxy, int start, int count, Questionnaire filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Questionnaire.class, filter, start, count, sortStates);
	}

	public Long getQuestionnaireFilterResultsCount(MarinaProxy marinaProxy, Questionnaire filter) {
		return countFilterResults(Questionnaire.class, filter);
	}

	public List<VQuestionnaireSection> getQuestionnaireSectionFilterResultList(MarinaProxy marinaProxy, int start, int count, VQuestionnaireSection filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VQuestionnaireSection.class, filter, start, count, sortStates);
	}

	public Long getQuestionnaireSectionFilterResultsCount(MarinaProxy marinaProxy, VQuestionnaireSection filter) {
		return countFilterResults(VQuestionnaireSection.class, filter);
	}

	private List<Questionnaire> activeQuestionnaires(QuestionnaireType.Type type, Long nnlocationId, int max) {
		TypedQuery<Questionnaire> query = em.createQuery("SELECT q FROM Questionnaire q WHERE q.type = :type AND q.act = 'Y'"
				+ (nnlocationId == null ? "" : " AND (q.nnlocationId = :location OR q.nnlocationId IS NULL)")
				+ " ORDER BY q.nnlocationId DESC, q.id", Questionnaire.class).setParameter("type", type == null ? null : type.getCode());
		if (nnlocationId != null) {
			query.setParameter("location", nnlocationId);
		}
		return query.setMaxResults(max).getResultList();
	}

	public boolean isAnyQuestionnairePresentByTypeAndLocation(QuestionnaireType.Type type, Long nnlocationId) {
		return !activeQuestionnaires(type, nnlocationId, 1).isEmpty();
	}

	public Questionnaire getFirstActiveQuestionnaireByTypeAndLocation(QuestionnaireType.Type type, Long nnlocationId) {
		List<Questionnaire> list = activeQuestionnaires(type, nnlocationId, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	public Questionnaire getActiveQuestionnaireByCode(String code) {
		List<Questionnaire> list = em.createQuery("SELECT q FROM Questionnaire q WHERE q.code = :code AND q.act = 'Y' ORDER BY q.id", Questionnaire.class)
				.setParameter("code", code).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}
}

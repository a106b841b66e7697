package si.galsavo.mm.ejb;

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
}

package si.galsavo.mm.ejb;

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
		TailSupport.save(em, section);
	}

	public void checkAndInsertOrUpdateSectionQuestion(MarinaProxy marinaProxy, SectionQuestion sectionQuestion) throws CheckException {
		TailSupport.save(em, sectionQuestion);
	}

	public void deleteSectionQuestion(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, SectionQuestion.class, id);
	}
}

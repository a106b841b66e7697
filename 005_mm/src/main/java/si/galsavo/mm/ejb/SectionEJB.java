package si.galsavo.mm.ejb;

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
}

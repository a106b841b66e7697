package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.entities.Nnassistance;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AssistanceEJB extends BaseEJB {

	public List<VAssistance> getAssistanceFilterResultList(MarinaProxy marinaProxy, int start, int count, VAssistance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAssistance.class, filter, start, count, sortStates);
	}

	public Long getAssistanceFilterResultsCount(MarinaProxy marinaProxy, VAssistance filter) {
		return countFilterResults(VAssistance.class, filter);
	}

	public List<Nnassistance> getAssistanceTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnassistance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnassistance.class, filter, start, count, sortStates);
	}

	public Long getAssistanceTypeFilterResultsCount(MarinaProxy marinaProxy, Nnassistance filter) {
		return countFilterResults(Nnassistance.class, filter);
	}
}

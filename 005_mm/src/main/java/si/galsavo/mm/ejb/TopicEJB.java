package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTopicDepartment;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TopicEJB extends BaseEJB {

	public List<VTopicDepartment> getTopicDepartmentFilterResultList(MarinaProxy marinaProxy, int start, int count, VTopicDepartment filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTopicDepartment.class, filter, start, count, sortStates);
	}

	public Long getTopicDepartmentFilterResultsCount(MarinaProxy marinaProxy, VTopicDepartment filter) {
		return countFilterResults(VTopicDepartment.class, filter);
	}
}

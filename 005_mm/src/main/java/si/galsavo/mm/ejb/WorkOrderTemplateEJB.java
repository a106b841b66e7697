package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkOrderTemplateEJB extends BaseEJB {

	public List<VWorkOrderTemplate> getWorkOrderTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VWorkOrderTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWorkOrderTemplate.class, filter, start, count, sortStates);
	}

	public Long getWorkOrderTemplateFilterResultsCount(MarinaProxy marinaProxy, VWorkOrderTemplate filter) {
		return countFilterResults(VWorkOrderTemplate.class, filter);
	}
}

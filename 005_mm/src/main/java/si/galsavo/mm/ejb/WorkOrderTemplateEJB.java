package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.exceptions.CheckException;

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

	public void checkAndInsertOrUpdateWorkOrderTemplate(MarinaProxy marinaProxy, WorkOrderTemplate workOrderTemplate) throws CheckException {
		TailSupport.save(em, workOrderTemplate);
	}

	public void markWorkOrderTemplateAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, WorkOrderTemplate.class, id);
	}

	public List<WorkOrderTemplate> getAllActiveWorkOrderTemplates() {
		return TailSupport.all(em, WorkOrderTemplate.class, true);
	}

	public List<WorkOrderTemplate> getAllActiveWorkOrderTemplatesByFilter(String value) {
		return em.createQuery("SELECT e FROM WorkOrderTemplate e WHERE e.filter = :p0" + TailSupport.activeClause(em, WorkOrderTemplate.class, "e") + " ORDER BY e.id", WorkOrderTemplate.class).setParameter("p0", value).getResultList();
	}
}

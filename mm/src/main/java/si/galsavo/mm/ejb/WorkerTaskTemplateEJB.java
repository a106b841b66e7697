/*
 * Stateless bean for worker task templates. Searches and counts run over the VNndelavcTemplate
 * view with the inherited filter helpers, while saves and deletes work on the NndelavcTemplate
 * entity. A save requires a worker code, an instruction date and a number of hours before storing.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.NndelavcTemplate;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNndelavcTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkerTaskTemplateEJB extends BaseEJB {

	public List<VNndelavcTemplate> getNndelavcTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VNndelavcTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNndelavcTemplate.class, filter, start, count, sortStates);
	}

	public Long getNndelavcTemplateFilterResultsCount(MarinaProxy marinaProxy, VNndelavcTemplate filter) {
		return countFilterResults(VNndelavcTemplate.class, filter);
	}

	public void checkAndInsertOrUpdateNndelavcTemplate(MarinaProxy marinaProxy, NndelavcTemplate nndelavcTemplate) throws CheckException {
		EjbChecks.required(marinaProxy, nndelavcTemplate.getWorkerCode(), "WORKER_CODE_NS");
		EjbChecks.required(marinaProxy, nndelavcTemplate.getDateInstr(), "DATE_INSTR_NS");
		EjbChecks.required(marinaProxy, nndelavcTemplate.getNrOfHours(), "NR_OF_HOURS_NS");
		EntitySupport.save(em, nndelavcTemplate);
	}

	public void deleteNndelavcTemplate(MarinaProxy marinaProxy, Long id) {
		// Removes the row through EntitySupport.remove instead of marking it deleted as the
		// template and workstation beans do.
		EntitySupport.remove(em, NndelavcTemplate.class, id);
	}
}

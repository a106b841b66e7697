package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.entities.VDelavci;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkerTaskEJB extends BaseEJB {

	public List<VDelavci> getDelavciFilterResultList(MarinaProxy marinaProxy, int start, int count, VDelavci filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VDelavci.class, filter, start, count, sortStates);
	}

	public Long getDelavciFilterResultsCount(MarinaProxy marinaProxy, VDelavci filter) {
		return countFilterResults(VDelavci.class, filter);
	}

	public List<WorkerTaskStatus> getWorkerTaskStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, WorkerTaskStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(WorkerTaskStatus.class, filter, start, count, sortStates);
	}

	public Long getWorkerTaskStatusFilterResultsCount(MarinaProxy marinaProxy, WorkerTaskStatus filter) {
		return countFilterResults(WorkerTaskStatus.class, filter);
	}
}

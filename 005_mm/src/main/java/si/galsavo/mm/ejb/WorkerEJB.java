package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNndelavc;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.Nndelavc;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkerEJB extends BaseEJB {

	public List<Nndelavc> getNndelavcFilterResultList(MarinaProxy marinaProxy, int start, int count, Nndelavc filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nndelavc.class, filter, start, count, sortStates);
	}

	public Long getNndelavcFilterResultsCount(MarinaProxy marinaProxy, Nndelavc filter) {
		return countFilterResults(Nndelavc.class, filter);
	}

	public List<Tipservis> getTipservisFilterResultList(MarinaProxy marinaProxy, int start, int count, Tipservis filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Tipservis.class, filter, start, count, sortStates);
	}

	public Long getTipservisFilterResultsCount(MarinaProxy marinaProxy, Tipservis filter) {
		return countFilterResults(Tipservis.class, filter);
	}

	public List<VNndelavc> getWorkerFilterResultList(MarinaProxy marinaProxy, int start, int count, VNndelavc filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNndelavc.class, filter, start, count, sortStates);
	}

	public void checkAndInsertOrUpdateNndelavc(MarinaProxy marinaProxy, Nndelavc nndelavc, Boolean flag) {
		TailSupport.save(em, nndelavc);
	}

	public void checkAndInsertOrUpdateTipservis(MarinaProxy marinaProxy, Tipservis tipservis, Boolean flag) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, tipservis, flag);
	}
}

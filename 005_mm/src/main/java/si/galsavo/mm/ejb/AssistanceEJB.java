package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.exceptions.CheckException;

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

	public void checkAndInsertOrUpdateAssistance(MarinaProxy marinaProxy, Assistance assistance) throws CheckException {
		TailSupport.save(em, assistance);
	}

	public void checkAndInsertOrUpdateNnassistance(MarinaProxy marinaProxy, Nnassistance nnassistance) throws CheckException {
		TailSupport.save(em, nnassistance);
	}

	public Nnassistance getNnassistanceByType(Nnassistance.NnassistanceType nnassistanceType) {
		List<Nnassistance> list = em.createQuery("SELECT e FROM Nnassistance e WHERE e.type = :p0 ORDER BY e.id", Nnassistance.class).setParameter("p0", nnassistanceType == null ? null : nnassistanceType.getCode()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}
}

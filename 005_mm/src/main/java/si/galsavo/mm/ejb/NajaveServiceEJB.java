package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNajaveService;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class NajaveServiceEJB extends BaseEJB {

	public List<VNajaveService> getNajaveServiceFilterResultList(MarinaProxy marinaProxy, int start, int count, VNajaveService filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNajaveService.class, filter, start, count, sortStates);
	}

	public Long getNajaveServiceFilterResultsCount(MarinaProxy marinaProxy, VNajaveService filter) {
		return countFilterResults(VNajaveService.class, filter);
	}

	public long countNajaveServicesByIdNajave(Long idNajave) {
		return em.createQuery("SELECT COUNT(s) FROM VNajaveService s WHERE s.idNajave = :id", Long.class).setParameter("id", idNajave).getSingleResult();
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Nnpopust;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mm.entities.Nnamenpopust;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceDiscountEJB extends BaseEJB {

	public List<Nnamenpopust> getNnamenPopustFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnamenpopust filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnamenpopust.class, filter, start, count, sortStates);
	}

	public Long getNnamenPopustFilterResultsCount(MarinaProxy marinaProxy, Nnamenpopust filter) {
		return countFilterResults(Nnamenpopust.class, filter);
	}

	public List<VNnpopust> getNnpopustFilterResultList(MarinaProxy marinaProxy, int start, int count, VNnpopust filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNnpopust.class, filter, start, count, sortStates);
	}

	public Long getNnpopustFilterResultsCount(MarinaProxy marinaProxy, VNnpopust filter) {
		return countFilterResults(VNnpopust.class, filter);
	}

	public void checkAndInsertOrUpdateNnamenPopust(MarinaProxy marinaProxy, Nnamenpopust nnamenpopust) {
		TailSupport.save(em, nnamenpopust);
	}

	public void checkAndInsertOrUpdateNnpopust(MarinaProxy marinaProxy, Nnpopust nnpopust) {
		TailSupport.save(em, nnpopust);
	}
}

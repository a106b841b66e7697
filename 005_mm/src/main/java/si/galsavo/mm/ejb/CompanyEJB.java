package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnfirma;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CompanyEJB extends BaseEJB {

	public List<Nnfirma> getNnfirmaFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnfirma filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnfirma.class, filter, start, count, sortStates);
	}

	public Long getNnfirmaFilterResultsCount(MarinaProxy marinaProxy, Nnfirma filter) {
		return countFilterResults(Nnfirma.class, filter);
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrespr;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PreliminaryReceptionEJB extends BaseEJB {

	public List<VPrespr> getPresprFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrespr filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrespr.class, filter, start, count, sortStates);
	}

	public Long getPresprFilterResultsCount(MarinaProxy marinaProxy, VPrespr filter) {
		return countFilterResults(VPrespr.class, filter);
	}
}

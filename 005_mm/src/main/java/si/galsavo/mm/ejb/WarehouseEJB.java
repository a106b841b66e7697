package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSLokacije;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseEJB extends BaseEJB {

	public List<VSLokacije> getSLokacijeFilterResultList(MarinaProxy marinaProxy, int start, int count, VSLokacije filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSLokacije.class, filter, start, count, sortStates);
	}

	public Long getSLokacijeFilterResultsCount(MarinaProxy marinaProxy, VSLokacije filter) {
		return countFilterResults(VSLokacije.class, filter);
	}
}

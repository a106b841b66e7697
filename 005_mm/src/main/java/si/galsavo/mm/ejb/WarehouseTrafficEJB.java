package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mm.entities.VSPromet;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseTrafficEJB extends BaseEJB {

	public List<VSPromet> getSPrometFilterResultList(MarinaProxy marinaProxy, int start, int count, VSPromet filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSPromet.class, filter, start, count, sortStates);
	}

	public Long getSPrometFilterResultsCount(MarinaProxy marinaProxy, VSPromet filter) {
		return countFilterResults(VSPromet.class, filter);
	}

	public List<VSRdPromet> getSRdPrometFilterResultList(MarinaProxy marinaProxy, int start, int count, VSRdPromet filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSRdPromet.class, filter, start, count, sortStates);
	}

	public Long getSRdPrometFilterResultsCount(MarinaProxy marinaProxy, VSRdPromet filter) {
		return countFilterResults(VSRdPromet.class, filter);
	}
}

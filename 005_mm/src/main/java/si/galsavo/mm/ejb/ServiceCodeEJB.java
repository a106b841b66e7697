package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.Nnstofilter;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceCodeEJB extends BaseEJB {

	public List<VMNnstomar> getServiceCodeFilterResultList(MarinaProxy marinaProxy, int start, int count, VMNnstomar filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMNnstomar.class, filter, start, count, sortStates);
	}

	public Long getServiceCodeFilterResultsCount(MarinaProxy marinaProxy, VMNnstomar filter) {
		return countFilterResults(VMNnstomar.class, filter);
	}

	public List<Nnstofilter> getServiceFilterFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnstofilter filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnstofilter.class, filter, start, count, sortStates);
	}

	public Long getServiceFilterFilterResultsCount(MarinaProxy marinaProxy, Nnstofilter filter) {
		return countFilterResults(Nnstofilter.class, filter);
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnprivezType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class NnprivezEJB extends BaseEJB {

	public List<NnprivezType> getBerthTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NnprivezType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnprivezType.class, filter, start, count, sortStates);
	}

	public Long getBerthTypeFilterResultsCount(MarinaProxy marinaProxy, NnprivezType filter) {
		return countFilterResults(NnprivezType.class, filter);
	}
}

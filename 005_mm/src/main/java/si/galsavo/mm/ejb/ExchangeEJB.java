package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ExchangeEJB extends BaseEJB {

	public List<VZakljucekBlagajne> getZakljucekBlagajneFilterResultList(MarinaProxy marinaProxy, int start, int count, VZakljucekBlagajne filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VZakljucekBlagajne.class, filter, start, count, sortStates);
	}

	public Long getZakljucekBlagajneFilterResultsCount(MarinaProxy marinaProxy, VZakljucekBlagajne filter) {
		return countFilterResults(VZakljucekBlagajne.class, filter);
	}
}

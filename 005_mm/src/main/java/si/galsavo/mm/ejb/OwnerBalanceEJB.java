package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciBalance;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerBalanceEJB extends BaseEJB {

	public List<VKupciBalance> getKupciBalanceFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciBalance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciBalance.class, filter, start, count, sortStates);
	}

	public Long getKupciBalanceFilterResultsCount(MarinaProxy marinaProxy, VKupciBalance filter) {
		return countFilterResults(VKupciBalance.class, filter);
	}
}

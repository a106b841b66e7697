package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VExchange;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class InvoiceDataEJB extends BaseEJB {

	public List<VExchange> getExchangeFilterResultList(MarinaProxy marinaProxy, int start, int count, VExchange filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VExchange.class, filter, start, count, sortStates);
	}

	public Long getExchangeResultsCount(MarinaProxy marinaProxy, VExchange filter) {
		return countFilterResults(VExchange.class, filter);
	}

	public List<VRacunData> getRacunDataFilterResultList(MarinaProxy marinaProxy, int start, int count, VRacunData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRacunData.class, filter, start, count, sortStates);
	}

	public Long getRacunDataFilterResultsCount(MarinaProxy marinaProxy, VRacunData filter) {
		return countFilterResults(VRacunData.class, filter);
	}
}

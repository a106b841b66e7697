package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.Kupci;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KupciEJB extends BaseEJB {

	public List<Kupci> getKupciFilterResultList(MarinaProxy marinaProxy, int start, int count, Kupci filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Kupci.class, filter, start, count, sortStates);
	}

	public Long getKupciFilterResultsCount(MarinaProxy marinaProxy, Kupci filter) {
		return countFilterResults(Kupci.class, filter);
	}

	public List<VKupciPlovila> getKupciPlovilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciPlovila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciPlovila.class, filter, start, count, sortStates);
	}

	public Long getKupciPlovilaFilterResultsCount(MarinaProxy marinaProxy, VKupciPlovila filter) {
		return countFilterResults(VKupciPlovila.class, filter);
	}

	public List<VKupci> getVKupciFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupci filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupci.class, filter, start, count, sortStates);
	}

	public Long getVKupciFilterResultsCount(MarinaProxy marinaProxy, VKupci filter) {
		return countFilterResults(VKupci.class, filter);
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mm.entities.Nknjizba;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KnjizbaEJB extends BaseEJB {

	public List<VKnjizbe> getKnjizbeFilterResultList(MarinaProxy marinaProxy, int start, int count, VKnjizbe filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKnjizbe.class, filter, start, count, sortStates);
	}

	public Long getKnjizbeFilterResultsCount(MarinaProxy marinaProxy, VKnjizbe filter) {
		return countFilterResults(VKnjizbe.class, filter);
	}

	public List<Nknjizba> getNknjizbaFilterResultList(MarinaProxy marinaProxy, int start, int count, Nknjizba filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nknjizba.class, filter, start, count, sortStates);
	}

	public Long getNknjizbaFilterResultsCount(MarinaProxy marinaProxy, Nknjizba filter) {
		return countFilterResults(Nknjizba.class, filter);
	}
}

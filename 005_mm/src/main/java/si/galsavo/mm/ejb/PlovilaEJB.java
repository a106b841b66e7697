package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPlovila;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PlovilaEJB extends BaseEJB {

	public List<VPlovila> getPlovilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovila.class, filter, start, count, sortStates);
	}

	public Long getPlovilaFilterResultsCount(MarinaProxy marinaProxy, VPlovila filter) {
		return countFilterResults(VPlovila.class, filter);
	}
}

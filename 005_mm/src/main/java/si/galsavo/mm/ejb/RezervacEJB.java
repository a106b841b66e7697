package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRezervac;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RezervacEJB extends BaseEJB {

	public List<VRezervac> getVRezervacFilterResultList(MarinaProxy marinaProxy, int start, int count, VRezervac filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRezervac.class, filter, start, count, sortStates);
	}

	public Long getVRezervacFilterResultsCount(MarinaProxy marinaProxy, VRezervac filter) {
		return countFilterResults(VRezervac.class, filter);
	}
}

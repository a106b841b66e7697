package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VRacuniKupcev;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerAccountEJB extends BaseEJB {

	public List<VRacuniKupcev> getRacuniKupcevFilterResultList(MarinaProxy marinaProxy, int start, int count, VRacuniKupcev filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRacuniKupcev.class, filter, start, count, sortStates);
	}

	public Long getRacuniKupcevFilterResultsCount(MarinaProxy marinaProxy, VRacuniKupcev filter) {
		return countFilterResults(VRacuniKupcev.class, filter);
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPogodbe;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContractEJB extends BaseEJB {

	public List<VPogodbe> getVPogodbeFilterResultList(MarinaProxy marinaProxy, int start, int count, VPogodbe filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPogodbe.class, filter, start, count, sortStates);
	}

	public Long getVPogodbeFilterResultsCount(MarinaProxy marinaProxy, VPogodbe filter) {
		return countFilterResults(VPogodbe.class, filter);
	}
}

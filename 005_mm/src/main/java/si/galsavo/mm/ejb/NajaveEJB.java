package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNajave;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class NajaveEJB extends BaseEJB {

	public List<VNajave> getVNajaveFilterResultList(MarinaProxy marinaProxy, int start, int count, VNajave filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNajave.class, filter, start, count, sortStates);
	}

	public Long getVNajaveFilterResultsCount(MarinaProxy marinaProxy, VNajave filter) {
		return countFilterResults(VNajave.class, filter);
	}
}

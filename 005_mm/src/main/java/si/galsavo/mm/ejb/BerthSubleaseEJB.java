package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VBerthSublease;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthSubleaseEJB extends BaseEJB {

	public List<VBerthSublease> getBerthSubleaseFilterResultList(MarinaProxy marinaProxy, int start, int count, VBerthSublease filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VBerthSublease.class, filter, start, count, sortStates);
	}

	public Long getBerthSubleaseFilterResultsCount(MarinaProxy marinaProxy, VBerthSublease filter) {
		return countFilterResults(VBerthSublease.class, filter);
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciCorrespondence;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerCorrespondenceEJB extends BaseEJB {

	public List<VKupciCorrespondence> getKupciCorrespondenceFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciCorrespondence filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciCorrespondence.class, filter, start, count, sortStates);
	}

	public Long getKupciCorrespondenceFilterResultsCount(MarinaProxy marinaProxy, VKupciCorrespondence filter) {
		return countFilterResults(VKupciCorrespondence.class, filter);
	}
}

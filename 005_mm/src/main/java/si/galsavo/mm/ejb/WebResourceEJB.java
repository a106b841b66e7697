package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWebResource;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WebResourceEJB extends BaseEJB {

	public List<VWebResource> getWebResourceFilterResultList(MarinaProxy marinaProxy, int start, int count, VWebResource filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWebResource.class, filter, start, count, sortStates);
	}

	public Long getWebResourceFilterResultsCount(MarinaProxy marinaProxy, VWebResource filter) {
		return countFilterResults(VWebResource.class, filter);
	}
}

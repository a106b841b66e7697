package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAct;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ActEJB extends BaseEJB {

	public List<VAct> getActFilterResultList(MarinaProxy marinaProxy, int start, int count, VAct filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAct.class, filter, start, count, sortStates);
	}

	public Long getActFilterResultsCount(MarinaProxy marinaProxy, VAct filter) {
		return countFilterResults(VAct.class, filter);
	}
}

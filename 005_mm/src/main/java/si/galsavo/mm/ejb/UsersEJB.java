package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNuser;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class UsersEJB extends BaseEJB {

	public List<VNuser> getUserFilterResultList(MarinaProxy marinaProxy, int start, int count, VNuser filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNuser.class, filter, start, count, sortStates);
	}

	public Long getUserFilterResultsCount(MarinaProxy marinaProxy, VNuser filter) {
		return countFilterResults(VNuser.class, filter);
	}
}

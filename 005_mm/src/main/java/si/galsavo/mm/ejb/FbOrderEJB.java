package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.FbOrderStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbOrderEJB extends BaseEJB {

	public List<VFbOrder> getFbOrderFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbOrder filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbOrder.class, filter, start, count, sortStates);
	}

	public Long getFbOrderFilterResultsCount(MarinaProxy marinaProxy, VFbOrder filter) {
		return countFilterResults(VFbOrder.class, filter);
	}

	public List<FbOrderStatus> getFbOrderStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, FbOrderStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbOrderStatus.class, filter, start, count, sortStates);
	}

	public Long getFbOrderStatusFilterResultsCount(MarinaProxy marinaProxy, FbOrderStatus filter) {
		return countFilterResults(FbOrderStatus.class, filter);
	}
}

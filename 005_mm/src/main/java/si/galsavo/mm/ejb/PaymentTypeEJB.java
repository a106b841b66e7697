package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNncard;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PaymentTypeEJB extends BaseEJB {

	public List<VNncard> getNncardFilterResultList(MarinaProxy marinaProxy, int start, int count, VNncard filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNncard.class, filter, start, count, sortStates);
	}

	public Long getNncardFilterResultsCount(MarinaProxy marinaProxy, VNncard filter) {
		return countFilterResults(VNncard.class, filter);
	}
}

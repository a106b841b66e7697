package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.entities.VFbPriceList;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbPriceListEJB extends BaseEJB {

	public List<VFbPriceList> getFbPriceListFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbPriceList filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbPriceList.class, filter, start, count, sortStates);
	}

	public Long getFbPriceListFilterResultsCount(MarinaProxy marinaProxy, VFbPriceList filter) {
		return countFilterResults(VFbPriceList.class, filter);
	}

	public List<VFbPriceListSpecial> getFbPriceListSpecialFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbPriceListSpecial filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbPriceListSpecial.class, filter, start, count, sortStates);
	}

	public Long getFbPriceListSpecialFilterResultsCount(MarinaProxy marinaProxy, VFbPriceListSpecial filter) {
		return countFilterResults(VFbPriceListSpecial.class, filter);
	}
}

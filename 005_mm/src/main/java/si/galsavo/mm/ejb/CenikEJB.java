package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.MPriceList;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CenikEJB extends BaseEJB {

	public List<MPriceList> getMPriceListFilterResultList(MarinaProxy marinaProxy, int start, int count, MPriceList filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MPriceList.class, filter, start, count, sortStates);
	}

	public Long getMPriceListFilterResultsCount(MarinaProxy marinaProxy, MPriceList filter) {
		return countFilterResults(MPriceList.class, filter);
	}

	public List<MPriceList> getAllActivePriceLists() {
		return TailSupport.all(em, MPriceList.class, true);
	}

	public void insertOrUpdateMPriceList(MarinaProxy marinaProxy, MPriceList mPriceList) throws CheckException {
		TailSupport.save(em, mPriceList);
	}
}

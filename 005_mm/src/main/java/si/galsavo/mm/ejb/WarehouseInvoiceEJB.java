package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.mm.entities.SObracun;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSObracun;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseInvoiceEJB extends BaseEJB {

	public List<VSObracun> getSObracunFilterResultList(MarinaProxy marinaProxy, int start, int count, VSObracun filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSObracun.class, filter, start, count, sortStates);
	}

	public Long getSObracunFilterResultsCount(MarinaProxy marinaProxy, VSObracun filter) {
		return countFilterResults(VSObracun.class, filter);
	}

	public List<VSObracun> getSObracunFilterResultList(MarinaProxy marinaProxy, VSObracun filter) {
		return filterResultList(VSObracun.class, filter, 0, -1, null);
	}

	public List<SObracun> getSObracunListFromSObracunViewDataList(List<VSObracun> views) {
		List<SObracun> list = new ArrayList<>();
		for (VSObracun view : views) {
			SObracun obracun = em.find(SObracun.class, view.getIdObracun());
			if (obracun != null) {
				list.add(obracun);
			}
		}
		return list;
	}
}

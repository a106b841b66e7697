package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPlovilaOrder;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselOrderEJB extends BaseEJB {

	public List<VPlovilaOrder> getPlovilaOrderFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovilaOrder filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovilaOrder.class, filter, start, count, sortStates);
	}

	public Long getPlovilaOrderResultsCount(MarinaProxy marinaProxy, VPlovilaOrder filter) {
		return countFilterResults(VPlovilaOrder.class, filter);
	}

	public void checkAndInsertOrUpdatePlovilaOrder(MarinaProxy marinaProxy, PlovilaOrder plovilaOrder) throws CheckException {
		TailSupport.save(em, plovilaOrder);
	}

	public void deletePlovilaOrder(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, PlovilaOrder.class, id);
	}
}

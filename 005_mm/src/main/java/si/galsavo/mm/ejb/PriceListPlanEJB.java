package si.galsavo.mm.ejb;

import java.util.List;

import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PriceListPlanEJB extends BaseEJB {

	public void checkAndInsertOrUpdatePriceListPlan(MarinaProxy marinaProxy, PriceListPlan priceListPlan) throws CheckException {
		TailSupport.save(em, priceListPlan);
	}

	public PriceListPlan getLastUncompletedPriceListPlan() {
		List<PriceListPlan> list = em.createQuery("SELECT p FROM PriceListPlan p WHERE p.priceListChangeDate IS NULL OR p.priceListChangeDate >= CURRENT_DATE"
				+ " ORDER BY p.idPriceListPlan DESC", PriceListPlan.class).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}
}

package si.galsavo.mm.ejb;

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
}

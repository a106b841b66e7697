package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VServiceFee;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceFeeEJB extends BaseEJB {

	public List<VServiceFee> getServiceFeeFilterResultList(MarinaProxy marinaProxy, int start, int count, VServiceFee filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VServiceFee.class, filter, start, count, sortStates);
	}

	public Long getServiceFeeFilterResultsCount(MarinaProxy marinaProxy, VServiceFee filter) {
		return countFilterResults(VServiceFee.class, filter);
	}

	public List<ServiceFee> getAllServiceFees() {
		return TailSupport.all(em, ServiceFee.class, false);
	}

	public void insertOrUpdateServiceFee(MarinaProxy marinaProxy, ServiceFee serviceFee) throws CheckException {
		TailSupport.save(em, serviceFee);
	}
}

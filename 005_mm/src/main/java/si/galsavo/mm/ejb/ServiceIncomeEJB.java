package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.entities.MStorBerthIncome;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceIncomeEJB extends BaseEJB {

	public List<MStorBerthIncome> getServiceBerthIncomeFilterResultList(MarinaProxy marinaProxy, int start, int count, MStorBerthIncome filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MStorBerthIncome.class, filter, start, count, sortStates);
	}

	public Long getServiceBerthIncomeFilterResultsCount(MarinaProxy marinaProxy, MStorBerthIncome filter) {
		return countFilterResults(MStorBerthIncome.class, filter);
	}

	public List<VStoritveIncome> getStoritveIncomeFilterResultList(MarinaProxy marinaProxy, int start, int count, VStoritveIncome filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VStoritveIncome.class, filter, start, count, sortStates);
	}

	public Long getStoritveIncomeFilterResultsCount(MarinaProxy marinaProxy, VStoritveIncome filter) {
		return countFilterResults(VStoritveIncome.class, filter);
	}
}

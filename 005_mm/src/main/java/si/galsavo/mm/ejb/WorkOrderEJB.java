package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMDeNa;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WorkOrderEJB extends BaseEJB {

	public List<VMDeNa> getMDeNaFilterResultList(MarinaProxy marinaProxy, int start, int count, VMDeNa filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMDeNa.class, filter, start, count, sortStates);
	}

	public Long getMDeNaFilterResultsCount(MarinaProxy marinaProxy, VMDeNa filter) {
		return countFilterResults(VMDeNa.class, filter);
	}

	public List<VMDeNa> getProformaInvoicesFilterResultList(MarinaProxy marinaProxy, int start, int count, VMDeNa filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMDeNa.class, filter, start, count, sortStates);
	}

	public Long getProformaInvoicesFilterResultsCount(MarinaProxy marinaProxy, VMDeNa filter) {
		return countFilterResults(VMDeNa.class, filter);
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.CreditLimit;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VCreditLimit;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CreditLimitEJB extends BaseEJB {

	public List<VCreditLimit> getCreditLimitFilterResultList(MarinaProxy marinaProxy, int start, int count, VCreditLimit filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VCreditLimit.class, filter, start, count, sortStates);
	}

	public Long getCreditLimitFilterResultsCount(MarinaProxy marinaProxy, VCreditLimit filter) {
		return countFilterResults(VCreditLimit.class, filter);
	}

	public void checkAndInsertOrUpdateCreditLimit(MarinaProxy marinaProxy, CreditLimit creditLimit) {
		TailSupport.save(em, creditLimit);
	}
}

package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Money;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMoney;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MoneyEJB extends BaseEJB {

	public List<VMoney> getMoneyFilterResultList(MarinaProxy marinaProxy, int start, int count, VMoney filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMoney.class, filter, start, count, sortStates);
	}

	public Long getMoneyFilterResultsCount(MarinaProxy marinaProxy, VMoney filter) {
		return countFilterResults(VMoney.class, filter);
	}

	public void checkAndInsertOrUpdateMoney(MarinaProxy marinaProxy, Money money) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, money, null);
	}
}

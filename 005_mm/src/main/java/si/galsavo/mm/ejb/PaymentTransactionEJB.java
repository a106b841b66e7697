package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPaymentTransaction;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PaymentTransactionEJB extends BaseEJB {

	public List<VPaymentTransaction> getPaymentTransactionFilterResultList(MarinaProxy marinaProxy, int start, int count, VPaymentTransaction filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPaymentTransaction.class, filter, start, count, sortStates);
	}

	public Long getPaymentTransactionFilterResultsCount(MarinaProxy marinaProxy, VPaymentTransaction filter) {
		return countFilterResults(VPaymentTransaction.class, filter);
	}
}

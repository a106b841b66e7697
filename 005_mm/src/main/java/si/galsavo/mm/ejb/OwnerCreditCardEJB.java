package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciCreditCard;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerCreditCardEJB extends BaseEJB {

	public List<VKupciCreditCard> getKupciCreditCardFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciCreditCard filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciCreditCard.class, filter, start, count, sortStates);
	}

	public Long getKupciCreditCardFilterResultsCount(MarinaProxy marinaProxy, VKupciCreditCard filter) {
		return countFilterResults(VKupciCreditCard.class, filter);
	}

	public void checkAndInsertOrUpdateKupciCreditCard(MarinaProxy marinaProxy, KupciCreditCard kupciCreditCard) throws CheckException {
		TailSupport.save(em, kupciCreditCard);
	}
}

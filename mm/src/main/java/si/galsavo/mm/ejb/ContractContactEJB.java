/*
 * Stateless bean for contract contacts: a paged list and count of VContractContact rows through
 * the inherited filter helpers, and saving a ContractContact through EntitySupport.checkAndSave.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.ContractContact;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VContractContact;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContractContactEJB extends BaseEJB {

	public List<VContractContact> getContractContactFilterResultList(MarinaProxy marinaProxy, int start, int count, VContractContact filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VContractContact.class, filter, start, count, sortStates);
	}

	public Long getContractContactFilterResultsCount(MarinaProxy marinaProxy, VContractContact filter) {
		return countFilterResults(VContractContact.class, filter);
	}

	public void checkAndInsertOrUpdateContractContact(MarinaProxy marinaProxy, ContractContact contractContact) throws CheckException {
		// Null is passed here, where CardIssuerEJB and ConstructionMaterialEJB pass the form's
		// insertOperation flag.
		EntitySupport.checkAndSave(em, marinaProxy, contractContact, null);
	}
}

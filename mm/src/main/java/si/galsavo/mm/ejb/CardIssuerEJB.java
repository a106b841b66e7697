/*
 * Stateless bean that gives the NncardIssuer list its paged results and count through the
 * inherited filter helpers, and saves an issuer through EntitySupport.checkAndSave.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NncardIssuer;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CardIssuerEJB extends BaseEJB {

	public List<NncardIssuer> getNncardIssuerFilterResultList(MarinaProxy marinaProxy, int start, int count, NncardIssuer filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NncardIssuer.class, filter, start, count, sortStates);
	}

	public Long getNncardIssuerFilterResultsCount(MarinaProxy marinaProxy, NncardIssuer filter) {
		return countFilterResults(NncardIssuer.class, filter);
	}

	/**
	 * insertOperation comes from the caller and is passed on unchanged to checkAndSave, together
	 * with the session proxy.
	 */
	public void checkAndInsertOrUpdateNncardIssuer(MarinaProxy marinaProxy, NncardIssuer nncardIssuer, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nncardIssuer, insertOperation);
	}
}

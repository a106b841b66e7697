/*
 * Stateless bean that lists, counts, saves and removes Nntip entries. It uses the base class's
 * generic filter queries and EntitySupport, keyed by entity class and by the string code sifra.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nntip;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselTypeEJB extends BaseEJB {

	public List<Nntip> getNntipFilterResultList(MarinaProxy marinaProxy, int start, int count, Nntip filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nntip.class, filter, start, count, sortStates);
	}

	public Long getNntipFilterResultsCount(MarinaProxy marinaProxy, Nntip filter) {
		return countFilterResults(Nntip.class, filter);
	}

	public void checkAndInsertOrUpdateNntip(MarinaProxy marinaProxy, Nntip nntip, Boolean insertOperation) throws CheckException {
		// The insertOperation flag is handed unchanged to EntitySupport.checkAndSave, and no
		// checks are done here.
		EntitySupport.checkAndSave(em, marinaProxy, nntip, insertOperation);
	}

	public void deleteNntip(MarinaProxy marinaProxy, String sifra) {
		EntitySupport.remove(em, Nntip.class, sifra);
	}
}

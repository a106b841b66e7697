/*
 * Stateless bean that lists, counts, saves and removes Nntipp entries. It uses the base class's
 * generic filter queries and EntitySupport, keyed by entity class and by the string code sifra.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nntipp;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselModelTypeEJB extends BaseEJB {

	public List<Nntipp> getNntippFilterResultList(MarinaProxy marinaProxy, int start, int count, Nntipp filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nntipp.class, filter, start, count, sortStates);
	}

	public Long getNntippFilterResultsCount(MarinaProxy marinaProxy, Nntipp filter) {
		return countFilterResults(Nntipp.class, filter);
	}

	public void checkAndInsertOrUpdateNntipp(MarinaProxy marinaProxy, Nntipp nntipp, Boolean insertOperation) throws CheckException {
		// The insertOperation flag is handed unchanged to EntitySupport.checkAndSave, and no
		// checks are done here.
		EntitySupport.checkAndSave(em, marinaProxy, nntipp, insertOperation);
	}

	public void deleteNntipp(MarinaProxy marinaProxy, String sifra) {
		EntitySupport.remove(em, Nntipp.class, sifra);
	}
}

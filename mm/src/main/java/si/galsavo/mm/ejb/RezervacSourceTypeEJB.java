/*
 * Lists, counts, saves and deletes reservation source types (NvirRezervac). Each method is a thin
 * call to the base bean's filter helpers or to EntitySupport, and saving passes the insert flag on
 * to EntitySupport.checkAndSave.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NvirRezervac;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RezervacSourceTypeEJB extends BaseEJB {

	public List<NvirRezervac> getNvirRezervacFilterResultList(MarinaProxy marinaProxy, int start, int count, NvirRezervac filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NvirRezervac.class, filter, start, count, sortStates);
	}

	public Long getNvirRezervacFilterResultsCount(MarinaProxy marinaProxy, NvirRezervac filter) {
		return countFilterResults(NvirRezervac.class, filter);
	}

	public void checkAndInsertOrUpdateNvirRezervac(MarinaProxy marinaProxy, NvirRezervac nvirRezervac, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nvirRezervac, insertOperation);
	}

	/**
	 * The row is removed by its code, the sifra value, rather than by a numeric id.
	 */
	public void deleteNvirRezervac(MarinaProxy marinaProxy, String sifra) {
		EntitySupport.remove(em, NvirRezervac.class, sifra);
	}
}

/*
 * Maintains power units (NnenotaMoci): a paged, filtered search and its count through the base
 * class, saving after the code and description checks, and deleting by code.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnenotaMoci;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PowerUnitEJB extends BaseEJB {

	public List<NnenotaMoci> getNnenotaMociFilterResultList(MarinaProxy marinaProxy, int start, int count, NnenotaMoci filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnenotaMoci.class, filter, start, count, sortStates);
	}

	public Long getNnenotaMociFilterResultsCount(MarinaProxy marinaProxy, NnenotaMoci filter) {
		return countFilterResults(NnenotaMoci.class, filter);
	}

	/**
	 * Throws CheckException when the code or description is missing. Otherwise it passes the unit
	 * to EntitySupport.save.
	 */
	public void checkAndInsertOrUpdateNnenotaMoci(MarinaProxy marinaProxy, NnenotaMoci nnenotaMoci, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, nnenotaMoci.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nnenotaMoci.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnenotaMoci);
	}

	/**
	 * The code (sifra) serves as the key of the row to remove.
	 */
	public void deleteNnenotaMoci(MarinaProxy marinaProxy, String sifra) {
		EntitySupport.remove(em, NnenotaMoci.class, sifra);
	}
}

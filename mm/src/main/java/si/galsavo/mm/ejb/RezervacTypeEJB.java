/*
 * Lists, counts and saves reservation types (NtipRezervac) through the base bean's helpers. Saving
 * requires the sifra and opis values, then stores the row with EntitySupport, for an insert and an
 * update alike.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NtipRezervac;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RezervacTypeEJB extends BaseEJB {

	public List<NtipRezervac> getNtipRezervacFilterResultList(MarinaProxy marinaProxy, int start, int count, NtipRezervac filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NtipRezervac.class, filter, start, count, sortStates);
	}

	public Long getNtipRezervacFilterResultsCount(MarinaProxy marinaProxy, NtipRezervac filter) {
		return countFilterResults(NtipRezervac.class, filter);
	}

	public void checkAndInsertOrUpdateNtipRezervac(MarinaProxy marinaProxy, NtipRezervac ntipRezervac, Boolean insertOperation) throws CheckException {
		// A missing code stops the save before the description is checked; the message keys name
		// the code and the description.
		EjbChecks.required(marinaProxy, ntipRezervac.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, ntipRezervac.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, ntipRezervac);
	}
}

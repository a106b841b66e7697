/*
 * Lists, counts and saves reservation kinds (NvrstaRezervac) through the base bean's filter
 * helpers. Saving requires a code and a description, then stores the row with EntitySupport.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NvrstaRezervac;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class RezervacKindEJB extends BaseEJB {

	public List<NvrstaRezervac> getNvrstaRezervacFilterResultList(MarinaProxy marinaProxy, int start, int count, NvrstaRezervac filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NvrstaRezervac.class, filter, start, count, sortStates);
	}

	public Long getNvrstaRezervacFilterResultsCount(MarinaProxy marinaProxy, NvrstaRezervac filter) {
		return countFilterResults(NvrstaRezervac.class, filter);
	}

	/**
	 * The required checks run in order before the save, so a missing code stops it before the
	 * description is looked at.
	 */
	public void checkAndInsertOrUpdateNvrstaRezervac(MarinaProxy marinaProxy, NvrstaRezervac nvrstaRezervac, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, nvrstaRezervac.getCode(), "CODE_NS");
		EjbChecks.required(marinaProxy, nvrstaRezervac.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, nvrstaRezervac);
	}
}

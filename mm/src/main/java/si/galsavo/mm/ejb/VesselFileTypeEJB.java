/*
 * Stateless bean that lists, counts, saves and removes Nntippriloge entries. Listing and counting
 * go through the base class's generic filter queries keyed by entity class, and saving and
 * removing go through EntitySupport with the shared entity manager.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nntippriloge;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselFileTypeEJB extends BaseEJB {

	public List<Nntippriloge> getNntipprilogeFilterResultList(MarinaProxy marinaProxy, int start, int count, Nntippriloge filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nntippriloge.class, filter, start, count, sortStates);
	}

	public Long getNntipprilogeFilterResultsCount(MarinaProxy marinaProxy, Nntippriloge filter) {
		return countFilterResults(Nntippriloge.class, filter);
	}

	public void checkAndInsertOrUpdateNntippriloge(MarinaProxy marinaProxy, Nntippriloge nntippriloge, Boolean insertOperation) throws CheckException {
		// Code and description are both checked as required before the save, so the save comes
		// only after both checks have run.
		EjbChecks.required(marinaProxy, nntippriloge.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nntippriloge.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nntippriloge);
	}

	public void deleteNntippriloge(MarinaProxy marinaProxy, String sifra) {
		EntitySupport.remove(em, Nntippriloge.class, sifra);
	}
}

/*
 * Lists, counts and saves situation entries, and refuses to save one without a description (opis).
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nnsituation;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SituationEJB extends BaseEJB {

	public List<Nnsituation> getNnsituationFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnsituation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnsituation.class, filter, start, count, sortStates);
	}

	public Long getNnsituationFilterResultsCount(MarinaProxy marinaProxy, Nnsituation filter) {
		return countFilterResults(Nnsituation.class, filter);
	}

	public void checkAndInsertOrUpdateNnsituation(MarinaProxy marinaProxy, Nnsituation nnsituation) throws CheckException {
		// A blank description throws CheckException before any save, so an invalid row is never
		// written.
		EjbChecks.required(marinaProxy, nnsituation.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnsituation);
	}
}

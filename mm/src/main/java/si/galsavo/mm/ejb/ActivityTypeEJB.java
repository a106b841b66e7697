/*
 * Stateless bean for activity types. Paged lists and counts go through BaseEJB. Insert and update
 * both require the opis field first. Inserts then go through EntitySupport.insert, which also
 * receives marinaProxy, while updates go through EntitySupport.save, which does not.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NnactivityType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ActivityTypeEJB extends BaseEJB {

	public List<NnactivityType> getActivityTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NnactivityType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NnactivityType.class, filter, start, count, sortStates);
	}

	public Long getActivityTypeFilterResultsCount(MarinaProxy marinaProxy, NnactivityType filter) {
		return countFilterResults(NnactivityType.class, filter);
	}

	public void checkAndInsertActivityType(MarinaProxy marinaProxy, NnactivityType nnactivityType) throws CheckException {
		EjbChecks.required(marinaProxy, nnactivityType.getOpis(), "DESCRIPTION_NS");
		// Insert takes marinaProxy as well as the entity manager, unlike the save used for updates
		// below.
		EntitySupport.insert(em, marinaProxy, nnactivityType);
	}

	public void checkAndUpdateActivityType(MarinaProxy marinaProxy, NnactivityType nnactivityType) throws CheckException {
		EjbChecks.required(marinaProxy, nnactivityType.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nnactivityType);
	}
}

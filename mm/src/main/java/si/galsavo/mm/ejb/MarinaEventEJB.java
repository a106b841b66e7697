/*
 * Lists, counts and saves MarinaEvent records. Before a save, the title and both dates go through
 * EjbChecks.required, each tagged with its own translation key, and then the event is passed to
 * EntitySupport.save.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.MarinaEvent;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MarinaEventEJB extends BaseEJB {

	public List<MarinaEvent> getMarinaEventFilterResultList(MarinaProxy marinaProxy, int start, int count, MarinaEvent filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MarinaEvent.class, filter, start, count, sortStates);
	}

	public Long getMarinaEventFilterResultsCount(MarinaProxy marinaProxy, MarinaEvent filter) {
		return countFilterResults(MarinaEvent.class, filter);
	}

	public void checkAndInsertOrUpdateMarinaEvent(MarinaProxy marinaProxy, MarinaEvent marinaEvent) throws CheckException {
		// All three checks precede EntitySupport.save in this order. dateFrom and dateTo are only
		// checked for presence here and are not compared with each other.
		EjbChecks.required(marinaProxy, marinaEvent.getTitle(), "TITLE");
		EjbChecks.required(marinaProxy, marinaEvent.getDateFrom(), "DATE_FROM");
		EjbChecks.required(marinaProxy, marinaEvent.getDateTo(), "DATE_TO");
		EntitySupport.save(em, marinaEvent);
	}
}

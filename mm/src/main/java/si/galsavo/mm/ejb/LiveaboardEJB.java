/*
 * Manages liveaboard records: paged filtered lists and counts, a save that first requires a start
 * date, marking a record as deleted, and lookups by sample (idVps) or by service (idStoritve) that
 * leave out rows whose status is DELETED.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Liveaboard;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LiveaboardEJB extends BaseEJB {

	public List<Liveaboard> getLiveaboardFilterResultList(MarinaProxy marinaProxy, int start, int count, Liveaboard filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Liveaboard.class, filter, start, count, sortStates);
	}

	public Long getLiveaboardFilterResultsCount(MarinaProxy marinaProxy, Liveaboard filter) {
		return countFilterResults(Liveaboard.class, filter);
	}

	public void checkAndInsertOrUpdateLiveaboard(MarinaProxy marinaProxy, Liveaboard liveaboard) throws CheckException {
		// dateFrom is the only field checked here. If the check throws CheckException, the save
		// below never runs.
		EjbChecks.required(marinaProxy, liveaboard.getDateFrom(), "DATE_FROM");
		EntitySupport.save(em, liveaboard);
	}

	public void markLiveaboardAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, Liveaboard.class, id);
	}

	public List<Liveaboard> getAllActiveLiveaboardsForSample(Long idVps) {
		// A null status counts as active. Sorting by dateFrom and then id returns the records in
		// time order, and ties keep a stable order.
		return em.createQuery("SELECT l FROM Liveaboard l WHERE l.idVps = :id AND (l.status IS NULL OR l.status <> 'DELETED') ORDER BY l.dateFrom, l.id",
				Liveaboard.class).setParameter("id", idVps).getResultList();
	}

	public List<Liveaboard> getAllActiveLiveaboardsForService(Long idStoritve) {
		return em.createQuery("SELECT l FROM Liveaboard l WHERE l.idStoritve = :id AND (l.status IS NULL OR l.status <> 'DELETED') ORDER BY l.dateFrom, l.id",
				Liveaboard.class).setParameter("id", idStoritve).getResultList();
	}
}

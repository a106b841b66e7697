/*
 * Dock code-table maintenance plus dock walks. startDockWalk opens a walk and records the start
 * time and user. endDockWalk looks up the newest still-open walk started today and stamps its end
 * time and user.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.DockWalk;
import si.galsavo.mm.entities.Nnpomol;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DockEJB extends BaseEJB {

	public List<Nnpomol> getNnpomolFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnpomol filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnpomol.class, filter, start, count, sortStates);
	}

	public Long getNnpomolFilterResultsCount(MarinaProxy marinaProxy, Nnpomol filter) {
		return countFilterResults(Nnpomol.class, filter);
	}

	public void checkAndInsertOrUpdateNnpomol(MarinaProxy marinaProxy, Nnpomol nnpomol, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nnpomol, insertOperation);
	}

	public DockWalk getLastNotEndedDockWalkStartedOnDate(MarinaProxy marinaProxy, LocalDate date) {
		// A null date means today. The day runs from local midnight up to, but not including, the
		// next local midnight in the system default time zone.
		LocalDate day = date == null ? LocalDate.now() : date;
		// Newest start comes first, ties go to the higher id, and only one row is fetched.
		List<DockWalk> list = em.createQuery("SELECT d FROM DockWalk d WHERE d.dateEnd IS NULL AND d.dateStart >= :from AND d.dateStart < :to"
				+ " ORDER BY d.dateStart DESC, d.idDockWalk DESC", DockWalk.class)
				.setParameter("from", Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()))
				.setParameter("to", Date.from(day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant())).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public DockWalk startDockWalk(MarinaProxy marinaProxy) {
		DockWalk dockWalk = new DockWalk();
		dockWalk.setDateStart(new Date());
		// A null proxy leaves the start user unset.
		dockWalk.setUserStart(marinaProxy == null ? null : marinaProxy.getUser());
		em.persist(dockWalk);
		return dockWalk;
	}

	public DockWalk endDockWalk(MarinaProxy marinaProxy) {
		// Only a walk started on the current local day is found. If there is none, nothing changes
		// and null is returned.
		DockWalk dockWalk = getLastNotEndedDockWalkStartedOnDate(marinaProxy, LocalDate.now());
		if (dockWalk != null) {
			dockWalk.setDateEnd(new Date());
			dockWalk.setUserEnd(marinaProxy == null ? null : marinaProxy.getUser());
		}
		return dockWalk;
	}
}

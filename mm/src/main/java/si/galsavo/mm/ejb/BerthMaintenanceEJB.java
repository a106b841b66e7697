/*
 * Keeps maintenance periods of berths. It lists and saves them with both dates required and
 * deletes them softly. It also looks up the non-deleted periods that overlap a date range for
 * given berths, and for a single berth joins their comments into one text.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.BerthMaintenance;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthMaintenanceEJB extends BaseEJB {

	public List<BerthMaintenance> getBerthMaintenanceFilterResultList(MarinaProxy marinaProxy, int start, int count, BerthMaintenance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(BerthMaintenance.class, filter, start, count, sortStates);
	}

	public Long getBerthMaintenanceFilterResultsCount(MarinaProxy marinaProxy, BerthMaintenance filter) {
		return countFilterResults(BerthMaintenance.class, filter);
	}

	public void checkAndInsertOrUpdateBerthMaintenance(MarinaProxy marinaProxy, BerthMaintenance berthMaintenance, UserDecisions userDecisions) throws CheckException , UserInputRequiredException , InternalException {
		EjbChecks.required(marinaProxy, berthMaintenance.getDateFrom(), "DATE_FROM");
		EjbChecks.required(marinaProxy, berthMaintenance.getDateTo(), "DATE_TO");
		EntitySupport.save(em, berthMaintenance);
	}

	public void markBerthMaintenanceAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, BerthMaintenance.class, id);
	}

	public List<BerthMaintenance> getAllActiveBerthMaintenanceByBerthIdListAndDateRange(List<Long> idPrivezList, LocalDate dateFrom, LocalDate dateTo) {
		// A null or empty berth list gives an empty list without a query.
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		// A period is kept unless it starts after dateTo or ends before dateFrom, and a null on
		// either side drops that half of the test. For example, the range 1 to 10 May keeps 8 to
		// 20 May and an open-ended period from 3 May, but not 11 to 15 May.
		return em.createQuery("SELECT m FROM BerthMaintenance m WHERE m.idPrivez IN :berths AND (m.status IS NULL OR m.status <> 'DELETED')"
				+ " AND (:dateTo IS NULL OR m.dateFrom IS NULL OR m.dateFrom <= :dateTo) AND (:dateFrom IS NULL OR m.dateTo IS NULL OR m.dateTo >= :dateFrom)"
				+ " ORDER BY m.dateFrom, m.id", BerthMaintenance.class).setParameter("berths", idPrivezList).setParameter("dateFrom", dateFrom)
				.setParameter("dateTo", dateTo).getResultList();
	}

	public String getBerthMaintenanceCommentByBerthIdAndDateRange(Long idPrivez, LocalDate dateFrom, LocalDate dateTo) {
		List<String> comments = new ArrayList<>();
		// Comments are trimmed and joined with "; " in start-date order, and blank ones are
		// skipped. For example, " paint " and "" give "paint". No usable comment gives null, not
		// an empty string.
		for (BerthMaintenance maintenance : getAllActiveBerthMaintenanceByBerthIdListAndDateRange(Collections.singletonList(idPrivez), dateFrom, dateTo)) {
			if (maintenance.getComment() != null && !maintenance.getComment().trim().isEmpty()) {
				comments.add(maintenance.getComment().trim());
			}
		}
		return comments.isEmpty() ? null : String.join("; ", comments);
	}
}

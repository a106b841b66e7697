/*
 * Stateless bean for final departures and their reasons. It lists and counts the VFinalDeparture
 * view and NndepartureReason entries, adds a departure-date range to the view's filter, and
 * cancels a departure by setting its status code. The date range is resolved in two steps: a query
 * first collects matching FinalDeparture ids, then the view's id is matched against them.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.FinalDeparture;
import si.galsavo.mm.entities.NnfinalDepartureStatus;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.NndepartureReason;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.*;

@Stateless
@LocalBean
public class VesselFinalDepartureEJB extends BaseEJB {

	public List<VFinalDeparture> getFinalDepartureFilterResultList(MarinaProxy marinaProxy, int start, int count, VFinalDeparture filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFinalDeparture.class, filter, start, count, sortStates);
	}

	public Long getFinalDepartureFilterResultsCount(MarinaProxy marinaProxy, VFinalDeparture filter) {
		return countFilterResults(VFinalDeparture.class, filter);
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A filter of any other type is replaced by an empty VFinalDeparture, so no date
		// predicates are added.
		VFinalDeparture f = filter instanceof VFinalDeparture ? (VFinalDeparture) filter : new VFinalDeparture();
		List<Predicate> list = new ArrayList<>();
		when(list, f.getDepartureDateFromFilter() != null, () -> departed(cb, root, ">=", f.getDepartureDateFromFilter()));
		// The upper bound becomes exclusive one day later, which keeps the whole "to" day. A
		// to-date at midnight on 10 March becomes departureDate < midnight on 11 March, so a
		// departure at 18:00 on the 10th still matches.
		when(list, f.getDepartureDateToFilter() != null, () -> departed(cb, root, "<", Date.from(f.getDepartureDateToFilter().toInstant().plus(1, ChronoUnit.DAYS))));
		return list;
	}

	private Predicate departed(CriteriaBuilder cb, Root<?> root, String comparison, Date date) {
		// The comparison is placed into the JPQL text, and the callers above only ever pass ">="
		// or "<". The date itself is bound as a parameter.
		List<Long> ids = em.createQuery("SELECT d.idFinalDeparture FROM FinalDeparture d WHERE d.departureDate " + comparison + " :date", Long.class)
				.setParameter("date", date).getResultList();
		// An empty id list becomes cb.disjunction(), a predicate that matches nothing, instead of
		// an IN over no values.
		return ids.isEmpty() ? cb.disjunction() : root.get("id").in(ids);
	}

	public List<NndepartureReason> getNndepartureReasonFilterResultList(MarinaProxy marinaProxy, int start, int count, NndepartureReason filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NndepartureReason.class, filter, start, count, sortStates);
	}

	public Long getNndepartureReasonFilterResultsCount(MarinaProxy marinaProxy, NndepartureReason filter) {
		return countFilterResults(NndepartureReason.class, filter);
	}

	public void checkAndInsertOrUpdateNndepartureReason(MarinaProxy marinaProxy, NndepartureReason nndepartureReason) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nndepartureReason, null);
	}

	public void cancelFinalDeparture(MarinaProxy marinaProxy, Long idFinalDeparture) {
		// A null id, or an id with no row, changes nothing. Otherwise the status is set on the
		// managed entity and written when the transaction commits.
		FinalDeparture departure = idFinalDeparture == null ? null : em.find(FinalDeparture.class, idFinalDeparture);
		if (departure != null) {
			departure.setStatus(String.valueOf(NnfinalDepartureStatus.FinalDepartureStatus.CANCELLED.getCode()));
		}
	}
}

/*
 * Keeps berth owner entries over time. It lists them from the owner view with a status and period
 * filter, and saves them with all key fields required and a default active status. It also deletes
 * softly and looks up entries active in a date range, or the latest current one of a type by berth
 * or by owner.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.util.ArrayList;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.BerthOwnerType;

import si.galsavo.mm.entities.BerthOwner;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VBerthOwner;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.*;

@Stateless
@LocalBean
public class BerthOwnerEJB extends BaseEJB {

	public List<VBerthOwner> getBerthOwnerFilterResultList(MarinaProxy marinaProxy, int start, int count, VBerthOwner filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VBerthOwner.class, filter, start, count, sortStates);
	}

	public Long getBerthOwnerFilterResultsCount(MarinaProxy marinaProxy, VBerthOwner filter) {
		return countFilterResults(VBerthOwner.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Only the owner view gets this list of filter fields; any other class gets null.
		return entityClass == VBerthOwner.class ? "id idPrivez idLastnika type nnlocationId =nnpomolSifra =nnprivezObjekt nnprivezNPriveza owner" : null;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A filter of another type is replaced by an empty view object, whose null status and
		// dates add no rule.
		VBerthOwner f = filter instanceof VBerthOwner ? (VBerthOwner) filter : new VBerthOwner();
		return statusAndPeriod(cb, root, f.getStatus(), BerthOwner.Status.ACTIVE.getCode(), f.getDateFrom(), f.getDateTo());
	}

	// entries of the status (active: every entry not deleted) whose period overlaps from..to (also for BerthSubleaseEJB)
	static List<Predicate> statusAndPeriod(CriteriaBuilder cb, Root<?> root, String status, String active, LocalDate from, LocalDate to) {
		List<Predicate> list = new ArrayList<>();
		// If the status equals the active code, entries with a null status or any status but
		// DELETED are kept. Any other non-blank status must match exactly after trimming, and a
		// null or blank status adds nothing.
		when(list, active.equals(status), () -> cb.or(cb.isNull(root.get("status")), cb.notEqual(root.get("status"), "DELETED")));
		when(list, !active.equals(status) && status != null && !status.trim().isEmpty(), () -> cb.equal(root.get("status"), status.trim()));
		// From keeps entries ending on or after it and to keeps entries starting on or before it;
		// open ends always pass. With from 1 June, an entry ending 31 May is dropped.
		when(list, from != null, () -> cb.or(cb.isNull(root.get("dateTo")), cb.greaterThanOrEqualTo(root.<LocalDate>get("dateTo"), from)));
		when(list, to != null, () -> cb.or(cb.isNull(root.get("dateFrom")), cb.lessThanOrEqualTo(root.<LocalDate>get("dateFrom"), to)));
		return list;
	}

	public void checkAndInsertOrUpdateBerthOwner(MarinaProxy marinaProxy, BerthOwner berthOwner) throws CheckException {
		EjbChecks.required(marinaProxy, berthOwner.getType(), "TYPE");
		EjbChecks.required(marinaProxy, berthOwner.getIdPrivez(), "BERTH");
		EjbChecks.required(marinaProxy, berthOwner.getIdLastnika(), "OWNER");
		EjbChecks.required(marinaProxy, berthOwner.getDateFrom(), "DATE_FROM");
		EjbChecks.required(marinaProxy, berthOwner.getDateTo(), "DATE_TO");
		// The status is set only when absent, so an update keeps whatever status the entry already
		// has.
		if (berthOwner.getStatus() == null) {
			berthOwner.setStatus(BerthOwner.Status.ACTIVE.getCode());
		}
		EntitySupport.save(em, berthOwner);
	}

	public void markBerthOwnerAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, BerthOwner.class, id);
	}

	private static final String ACTIVE_OWNER = " AND (o.status IS NULL OR o.status <> 'DELETED')";

	public List<VBerthOwner> getAllActiveBerthOwnersByIdPrivezAndDateRange(List<Long> idPrivezList, LocalDate dateFrom, LocalDate dateTo) {
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		// Uses the same inclusive overlap test as statusAndPeriod, but always drops deleted
		// entries.
		return em.createQuery("SELECT o FROM VBerthOwner o WHERE o.idPrivez IN :berths" + ACTIVE_OWNER
				+ " AND (:dateTo IS NULL OR o.dateFrom IS NULL OR o.dateFrom <= :dateTo) AND (:dateFrom IS NULL OR o.dateTo IS NULL OR o.dateTo >= :dateFrom)"
				+ " ORDER BY o.dateFrom, o.id", VBerthOwner.class).setParameter("berths", idPrivezList).setParameter("dateFrom", dateFrom)
				.setParameter("dateTo", dateTo).getResultList();
	}

	private VBerthOwner last(String property, BerthOwnerType.Type type, Long id) {
		// The property is pasted into the query text and comes only from the two public wrappers.
		// The newest entry by start date among those not deleted and not ended before today is
		// chosen, with ties going to the highest id.
		List<VBerthOwner> list = em.createQuery("SELECT o FROM VBerthOwner o WHERE o." + property + " = :id AND o.type = :type" + ACTIVE_OWNER
				+ " AND (o.dateTo IS NULL OR o.dateTo >= CURRENT_DATE) ORDER BY o.dateFrom DESC, o.id DESC", VBerthOwner.class).setParameter("id", id)
				.setParameter("type", type.getCode()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public VBerthOwner getLastActiveBerthOwnerByTypeForBerth(BerthOwnerType.Type type, Long idPrivez) {
		return last("idPrivez", type, idPrivez);
	}

	public VBerthOwner getLastActiveBerthOwnerByTypeForOwner(BerthOwnerType.Type type, Long idLastnika) {
		return last("idLastnika", type, idLastnika);
	}
}

/*
 * Stateless bean for access records and access groups. List and count methods pass straight to
 * BaseEJB's generic filter queries. extraPredicates adds the access date condition to those
 * queries for VAccessData filters. The save methods check required fields, then save through
 * EntitySupport. The helpers compute an end date from a group's validity in months, count a card's
 * current accesses, and fill defaults for new records.
 */
package si.galsavo.mm.ejb;

import si.galsavo.common.utils.DateUtils;
import java.util.ArrayList;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.CriteriaBuilder;
import java.time.LocalDate;

import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.AccessGroup;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AccessDataEJB extends BaseEJB {

	/**
	 * marinaProxy is not passed on; the matching, paging from start for count rows and ordering by
	 * sortStates all happen in filterResultList.
	 */
	public List<VAccessData> getAccessDataFilterResultList(MarinaProxy marinaProxy, int start, int count, VAccessData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAccessData.class, filter, start, count, sortStates);
	}

	public Long getAccessDataResultsCount(MarinaProxy marinaProxy, VAccessData filter) {
		return countFilterResults(VAccessData.class, filter);
	}

	/** Accesses valid at some time in the filter's period. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// A record passes when its period overlaps the filter's, with a null record date counting
		// as open-ended. For a filter of 1 to 31 March, an access from 15 February to 10 March
		// passes, because 10 March is on or after 1 March and 15 February is on or before 31
		// March.
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VAccessData) {
			LocalDate from = ((VAccessData) filter).getDateFromFilter();
			// The from bound is used as a LocalDate directly, while the to bound goes through
			// DateUtils first.
			LocalDate to = DateUtils.convertDateToLocalDate(((VAccessData) filter).getDateToFilter());
			Expression<LocalDate> dateFrom = root.get("dateFrom"), dateTo = root.get("dateTo");
			if (from != null) {
				list.add(cb.or(cb.isNull(dateTo), cb.greaterThanOrEqualTo(dateTo, from)));
			}
			if (to != null) {
				list.add(cb.or(cb.isNull(dateFrom), cb.lessThanOrEqualTo(dateFrom, to)));
			}
		}
		// Empty when the filter is another type or both bounds are null, so no date condition is
		// added.
		return list;
	}

	public List<AccessGroup> getAccessGroupFilterResultList(MarinaProxy marinaProxy, int start, int count, AccessGroup filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(AccessGroup.class, filter, start, count, sortStates);
	}

	public Long getAccessGroupResultsCount(MarinaProxy marinaProxy, AccessGroup filter) {
		return countFilterResults(AccessGroup.class, filter);
	}

	// the form marks the card, the access group and both dates required
	public void checkAndInsertOrUpdateAccessData(MarinaProxy marinaProxy, AccessData accessData) throws CheckException {
		// All four checks run before the save.
		EjbChecks.required(marinaProxy, accessData.getNcard(), "NCARD");
		EjbChecks.required(marinaProxy, accessData.getIdAccessGroup(), "ID_ACCESS_GROUP");
		EjbChecks.required(marinaProxy, accessData.getDateFrom(), "DATE_FROM");
		EjbChecks.required(marinaProxy, accessData.getDateTo(), "DATE_TO");
		// The same save call serves both insert and update.
		EntitySupport.save(em, accessData);
	}

	public void checkAndInsertOrUpdateAccessGroup(MarinaProxy marinaProxy, AccessGroup accessGroup) throws CheckException {
		EjbChecks.required(marinaProxy, accessGroup.getCode(), "CODE");
		EjbChecks.required(marinaProxy, accessGroup.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, accessGroup);
	}

	public LocalDate calculateDateToForAccessData(MarinaProxy marinaProxy, AccessData accessData) {
		// A null group id or an id with no row both leave group null, and the method returns null.
		AccessGroup group = accessData.getIdAccessGroup() == null ? null : em.find(AccessGroup.class, accessData.getIdAccessGroup());
		if (accessData.getDateFrom() == null || group == null || group.getValidityMonth() == null || group.getValidityMonth().trim().isEmpty()) {
			return null;
		}
		try {
			// The end date is start plus validityMonth months, minus one day: 15 March with "12"
			// gives 14 March of the next year. java.time clamps month ends, so 31 January plus "1"
			// is the last day of February, and minus one day gives the day before it.
			return accessData.getDateFrom().plusMonths(Long.parseLong(group.getValidityMonth().trim())).minusDays(1);
		} catch (NumberFormatException e) {
			// A validityMonth that is not a whole number gives null, the same as missing input.
			return null;
		}
	}

	public long countActiveAccessesForCard(Long ncard) {
		// Counts rows whose active flag is null or 'Y' and whose dateTo is null or today or later.
		// dateFrom is not checked, so an access that starts in the future also counts.
		return em.createQuery("SELECT COUNT(a) FROM AccessData a WHERE a.ncard = :card AND (a.active IS NULL OR a.active = 'Y')"
				+ " AND (a.dateTo IS NULL OR a.dateTo >= CURRENT_DATE)", Long.class).setParameter("card", ncard).getSingleResult();
	}

	/**
	 * Fills only the fields that are null, so values the caller already set are kept.
	 */
	public void setDefaultAccessDataValues(MarinaProxy marinaProxy, AccessData accessData) {
		if (accessData.getActive() == null) {
			accessData.setActive("Y");
		}
		if (accessData.getDateFrom() == null) {
			// The start date defaults to today on the server's clock.
			accessData.setDateFrom(LocalDate.now());
		}
		if (accessData.getNnlocationId() == null) {
			accessData.setNnlocationId(marinaProxy.getLocationId());
		}
		if (accessData.getAutoDateCalculation() == null) {
			accessData.setAutoDateCalculation("Y");
		}
	}

	public void setDefaultAccessGroupValues(MarinaProxy marinaProxy, AccessGroup accessGroup) {
		if (accessGroup.getActive() == null) {
			accessGroup.setActive("Y");
		}
		if (accessGroup.getNnlocationId() == null) {
			accessGroup.setNnlocationId(marinaProxy.getLocationId());
		}
	}
}

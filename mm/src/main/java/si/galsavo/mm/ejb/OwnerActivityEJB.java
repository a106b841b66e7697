/*
 * Serves owner activities of two kinds: mail-activity rows (ActivitiesMail and its view
 * VActivitiesMail) and dated activities (Activity and the VKupciActivity view). Filtered lists go
 * through the inherited list and count methods. This class hooks into them through extraPredicates
 * to add the VKupciActivity conditions that plain column matching cannot express. Completing
 * activities updates Activity rows in bulk, selecting them through the view's id mapping. The same
 * ids can then be passed to WebcallEJB to close a web call.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.time.LocalDate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.CriteriaBuilder;
import java.util.stream.Collectors;
import javax.ejb.EJB;

import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.Locale;
import java.util.List;
import java.util.stream.Collectors;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VActivitiesMail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerActivityEJB extends BaseEJB {

	public List<VActivitiesMail> getActivitiesMailFilterResultList(MarinaProxy marinaProxy, int start, int count, VActivitiesMail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VActivitiesMail.class, filter, start, count, sortStates);
	}

	public Long getActivitiesMailFilterResultsCount(MarinaProxy marinaProxy, VActivitiesMail filter) {
		return countFilterResults(VActivitiesMail.class, filter);
	}

	public List<VKupciActivity> getVKupciActivityFilterResultList(Locale locale, int start, int count, VKupciActivity filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciActivity.class, filter, start, count, sortStates);
	}

	public Long getVKupciActivityFilterResultsCount(Locale locale, VKupciActivity filter) {
		return countFilterResults(VKupciActivity.class, filter);
	}

	/** The activity search's conditions that are not columns of the view: the start date's range, chosen activities. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// Filters of any other type get no extra conditions.
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VKupciActivity) {
			VKupciActivity f = (VKupciActivity) filter;
			Expression<LocalDate> dateFrom = root.get("activityDateFrom");
			// Both bounds are inclusive, so giving the same date as "from" and "to" matches
			// activities starting on that one day.
			if (f.getActivityDateFromFilterFrom() != null) {
				list.add(cb.greaterThanOrEqualTo(dateFrom, f.getActivityDateFromFilterFrom()));
			}
			if (f.getActivityDateFromFilterTo() != null) {
				list.add(cb.lessThanOrEqualTo(dateFrom, f.getActivityDateFromFilterTo()));
			}
			if (f.getIdKupciActivityList() != null) {
				// A null list adds no condition. An empty, non-null list adds an always-false
				// disjunction, so nothing matches instead of the filter being dropped.
				list.add(f.getIdKupciActivityList().isEmpty() ? cb.disjunction() : root.get("idKupciActivity").in(f.getIdKupciActivityList()));
			}
		}
		return list;
	}

	public void checkAndInsertOrUpdateActivitiesMail(MarinaProxy marinaProxy, ActivitiesMail activitiesMail) throws CheckException {
		// The activity code must be present before the row is saved.
		EjbChecks.required(marinaProxy, activitiesMail.getSifraAktivnosti(), "SIFRA_AKTIVNOSTI");
		EntitySupport.save(em, activitiesMail);
	}

	public void checkAndInsertOrUpdateKupciActivity(MarinaProxy marinaProxy, Long id, Activity activity) throws CheckException {
		// The date and the type are checked as required text. A non-null id overrides the
		// activity's owner id; a null id keeps whatever owner the activity already has.
		EntitySupport.requireText(marinaProxy, activity.getDateFrom(), "DATE_FROM_NS");
		EntitySupport.requireText(marinaProxy, activity.getActivityType(), "ACTIVITY_TYPE");
		if (id != null) {
			activity.setIdKupca(id);
		}
		EntitySupport.save(em, activity);
	}

	public void deleteActivitiesMail(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, ActivitiesMail.class, id);
	}

	public List<ActivitiesMail> getActiveActivitiesMailsByIdKupca(Long idKupca) {
		// Only active rows (akt "Y") are returned, in id order.
		return em.createQuery("SELECT m FROM ActivitiesMail m WHERE m.idKupca = :id AND m.akt = 'Y' ORDER BY m.id", ActivitiesMail.class)
				.setParameter("id", idKupca).getResultList();
	}

	public List<VActivitiesMail> getActivitiesMailForOwner(MarinaProxy marinaProxy, Long idKupca, String akt, String sifraAktivnosti) {
		// A null akt or sifraAktivnosti switches that condition off. The akt condition is tested
		// on the table row, not on the view.
		return em.createQuery("SELECT m FROM VActivitiesMail m, ActivitiesMail a WHERE a.id = m.idActivitiesMail AND m.idKupca = :id"
				+ " AND (:akt IS NULL OR a.akt = :akt) AND (:sifra IS NULL OR a.sifraAktivnosti = :sifra) ORDER BY m.idActivitiesMail", VActivitiesMail.class)
				.setParameter("id", idKupca).setParameter("akt", akt).setParameter("sifra", sifraAktivnosti).getResultList();
	}

	public VActivitiesMail getFirstPreferredActivityForOwner(MarinaProxy marinaProxy, Long idKupca) {
		// Takes the lowest-id active preferred row from the table and returns its view row, or
		// null if there is none.
		List<ActivitiesMail> list = em.createQuery("SELECT m FROM ActivitiesMail m WHERE m.idKupca = :id AND m.akt = 'Y' AND m.preferred = 'Y' ORDER BY m.id",
				ActivitiesMail.class).setParameter("id", idKupca).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : em.find(VActivitiesMail.class, list.get(0).getId());
	}

	public void completeOwnerActivitiesByIdKupciActivityList(MarinaProxy marinaProxy, List<Long> ids) {
		// A null or empty list does nothing. The subquery maps view ids to Activity ids. Because
		// this is a bulk JPQL update, Activity entities already loaded in the persistence context
		// keep their old completed value.
		if (ids != null && !ids.isEmpty()) {
			em.createQuery("UPDATE Activity a SET a.completed = 'Y' WHERE a.idActivity IN (SELECT v.idActivity FROM VKupciActivity v"
					+ " WHERE v.idKupciActivity IN :ids)").setParameter("ids", ids).executeUpdate();
		}
	}

	@EJB
	private WebcallEJB webcall;

	public void completeWebCallAndMarkActivitiesToBePrintedByIdKupciActivityList(MarinaProxy marinaProxy, VKupciActivity filter, Long idWebCall,
			List<Long> ids) {
		// Activities are completed before the web call is closed. The ids are passed on joined by
		// commas, so [3, 7] becomes "3,7", and a null list is passed as null.
		completeOwnerActivitiesByIdKupciActivityList(marinaProxy, ids);
		if (idWebCall != null) {
			webcall.fillFirstIdAndCompleteWebcall(idWebCall, ids == null ? null : ids.stream().map(String::valueOf).collect(Collectors.joining(",")));
		}
	}
}

/*
 * Stores the dated periods of an event, each linked to its event by id. It validates and saves
 * them so that no two active periods of one event overlap, and marks them deleted instead of
 * removing them. Its queries see only active rows. For display it fills the days between active
 * periods with unsaved gap entries and picks each entry's colour, taking the active colours from
 * the event bean.
 */
package si.galsavo.mm.ejb.stc;

import static si.galsavo.mm.ejb.BeanSupport.check;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.ejb.BeanSupport;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class STCEventDetailEJB extends BaseEJB {

	/**
	 * Status code for a live period; every query here counts or returns only rows with this code.
	 */
	private static final String ACTIVE = ScEventDetail.EventDetailStatus.ACTIVE.getCode();
	private static final String INACTIVE_COLOR = "#9e9e9e";

	@EJB
	private STCEventEJBLocal eventEJB;

	public Long getEventDetailFilterResultsCount(ScEventDetail filter) {
		return countFilterResults(ScEventDetail.class, filter);
	}

	public List<ScEventDetail> getEventDetailFilterResultList(Integer start, Integer count, ScEventDetail filter,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScEventDetail.class, filter, start, count, sortStates);
	}

	/**
	 * Besides validating, this fills numberOfDays and a missing status, so both insert and update
	 * run it before persisting.
	 */
	private void checkEventDetail(MarinaProxy marinaProxy, ScEventDetail detail) throws CheckException {
		check(detail.getIdScEvent() != null, marinaProxy, "SC_EVENT_REQUIRED");
		check(detail.getDateFrom() != null && detail.getDateTo() != null, marinaProxy, "SC_EVENT_DATES_REQUIRED");
		check(!detail.getDateTo().isBefore(detail.getDateFrom()), marinaProxy, "SC_DATE_END_BEFORE_DATE_START");
		// Inclusive periods overlap when each starts on or before the other ends, e.g. an active
		// 1–5 June and a new 5–7 June share the 5th. On update the row's own id is excluded; a new
		// detail's null id excludes nothing.
		Long overlapping = em.createQuery("SELECT COUNT(d) FROM ScEventDetail d WHERE d.idScEvent = :event AND d.status = :active"
				+ " AND d.dateFrom <= :to AND d.dateTo >= :from AND (:id IS NULL OR d.idScEventDetail <> :id)", Long.class)
				.setParameter("event", detail.getIdScEvent()).setParameter("active", ACTIVE)
				.setParameter("from", detail.getDateFrom()).setParameter("to", detail.getDateTo())
				.setParameter("id", detail.getIdScEventDetail()).getSingleResult();
		check(overlapping == 0, marinaProxy, "SC_EVENT_DETAIL_OVERLAPS");
		// Inclusive count: 1 to 5 June is 4 days apart, plus one gives 5.
		detail.setNumberOfDays((int) ChronoUnit.DAYS.between(detail.getDateFrom(), detail.getDateTo()) + 1);
		if (detail.getStatus() == null) {
			detail.setStatus(ACTIVE);
		}
	}

	public void checkAndInsertEventDetail(MarinaProxy marinaProxy, ScEventDetail detail) throws CheckException {
		checkEventDetail(marinaProxy, detail);
		em.persist(detail);
	}

	public void checkAndUpdateEventDetail(MarinaProxy marinaProxy, ScEventDetail detail) throws CheckException {
		checkEventDetail(marinaProxy, detail);
		em.merge(detail);
	}

	/**
	 * Soft delete through the managed entity; an unknown id does nothing.
	 */
	public void markEventDetailAsDeleted(Long idScEventDetail) {
		ScEventDetail detail = em.find(ScEventDetail.class, idScEventDetail);
		if (detail != null) {
			detail.setStatus(ScEventDetail.EventDetailStatus.DELETED.getCode());
		}
	}

	public boolean hasEventAnyActiveDetails(Long idScEvent) {
		return em.createQuery("SELECT COUNT(d) FROM ScEventDetail d WHERE d.idScEvent = :event AND d.status = :active", Long.class)
				.setParameter("event", idScEvent).setParameter("active", ACTIVE).getSingleResult() > 0;
	}

	public List<ScEventDetail> getActiveEventDetailsForEvents(List<Long> eventIds) {
		if (eventIds == null || eventIds.isEmpty()) {
			return new ArrayList<>();
		}
		// Ordered by event and then by start date, which is the order
		// getActiveAndNonActiveEventDetailsForEvent expects for one event's details.
		return em.createQuery("SELECT d FROM ScEventDetail d WHERE d.idScEvent IN :events AND d.status = :active"
				+ " ORDER BY d.idScEvent, d.dateFrom", ScEventDetail.class).setParameter("events", eventIds)
				.setParameter("active", ACTIVE).getResultList();
	}

	/**
	 * MAX over no rows gives null.
	 */
	public LocalDate getLastDateToInActiveEventDetailsForEvent(Long idScEvent) {
		return em.createQuery("SELECT MAX(d.dateTo) FROM ScEventDetail d WHERE d.idScEvent = :event AND d.status = :active",
				LocalDate.class).setParameter("event", idScEvent).setParameter("active", ACTIVE).getSingleResult();
	}

	/**
	 * Expects activeDetails sorted by dateFrom and not overlapping, and adds a gap before any
	 * detail that starts after the day following the previous one. E.g. event 1–10 with detail 3–4
	 * gives gap 1–2, detail 3–4, gap 5–10.
	 */
	public List<ScEventDetail> getActiveAndNonActiveEventDetailsForEvent(ScEvent event, List<ScEventDetail> activeDetails) {
		List<ScEventDetail> result = new ArrayList<>();
		LocalDate next = event.getDateStart();
		for (ScEventDetail detail : activeDetails) {
			if (next != null && detail.getDateFrom().isAfter(next)) {
				result.add(gap(event, next, detail.getDateFrom().minusDays(1)));
			}
			result.add(detail);
			next = detail.getDateTo().plusDays(1);
		}
		if (next != null && event.getDateEnd() != null && !next.isAfter(event.getDateEnd())) {
			result.add(gap(event, next, event.getDateEnd()));
		}
		return result;
	}

	/**
	 * Gaps have no id and no status, so they get the inactive colour and a null id from
	 * getIdsFromEventDetailList.
	 */
	private static ScEventDetail gap(ScEvent event, LocalDate from, LocalDate to) {
		ScEventDetail detail = new ScEventDetail();
		detail.setIdScEvent(event.getId());
		detail.setDateFrom(from);
		detail.setDateTo(to);
		detail.setNumberOfDays((int) ChronoUnit.DAYS.between(from, to) + 1);
		return detail;
	}

	public String getColorForEventDetail(MarinaProxy marinaProxy, ScEvent event, ScEventDetail detail) {
		if (!ACTIVE.equals(detail.getStatus())) {
			return INACTIVE_COLOR;
		}
		// A null available flag counts as busy.
		return Boolean.TRUE.equals(event.getAvailable()) ? eventEJB.getAvailableEventColor() : eventEJB.getBusyEventColor();
	}

	/**
	 * Tries the primary key first, then manualId with the same number; a missing event or detail
	 * gives the inactive colour.
	 */
	public String getColorForEventDetail(MarinaProxy marinaProxy, Long idScEvent, Long idScEventDetail) {
		ScEvent event = idScEvent == null ? null : em.find(ScEvent.class, idScEvent);
		ScEventDetail detail = idScEventDetail == null ? null : em.find(ScEventDetail.class, idScEventDetail);
		if (detail == null && idScEventDetail != null) {
			detail = BeanSupport.first(em.createQuery("SELECT d FROM ScEventDetail d WHERE d.manualId = :id", ScEventDetail.class)
					.setParameter("id", idScEventDetail).getResultList());
		}
		return event == null || detail == null ? INACTIVE_COLOR : getColorForEventDetail(marinaProxy, event, detail);
	}

	public List<Long> getIdsFromEventDetailList(List<ScEventDetail> details) {
		List<Long> ids = new ArrayList<>();
		for (ScEventDetail detail : details) {
			ids.add(detail.getIdScEventDetail());
		}
		return ids;
	}
}

/*
 * Lists reservation parts from the VReservation view for the management screen. The filter
 * attributes and predicates added here feed the base class's filterResultList and
 * countFilterResults. The predicates pick hourly or non-hourly parts and the parts of one
 * category. Alarm and current categories compare one view column with the category name. Other
 * categories bound a date column to a day range and then match the plan or arrivals/departures
 * column, and some also match statuses.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.*;

import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * Reservation parts by section and category. Alarm and current categories are worked out by V_RESERVATION against the
 * present moment; plan and arrivals/departures categories take the parts whose start (or end) falls in the filter's days.
 */
@Stateless
@LocalBean
public class ReservationsManagementEJB extends BaseEJB {

	public List<VReservation> getReservationFilterResultList(MarinaProxy marinaProxy, int start, int count, VReservation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VReservation.class, filter, start, count, sortStates);
	}

	public Long getReservationFilterResultsCount(MarinaProxy marinaProxy, VReservation filter) {
		return countFilterResults(VReservation.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Only VReservation gets filter attributes; any other class returns null.
		return entityClass == VReservation.class ? "idRezervac statusRezervac idLastnika idPlovila nnlocationId rezervacDetailNnlocationId"
				+ " =rezervacPrivezObjekt =rezervacPrivezKategorija =tipRezervac plovilo owner privez" : null;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		VReservation f = filter instanceof VReservation ? (VReservation) filter : new VReservation();
		List<Predicate> list = new ArrayList<>();
		// "Y" keeps only hourly parts, "N" keeps null or any other value, and any other filter
		// value adds neither predicate.
		when(list, "Y".equals(f.getHourly()), () -> cb.equal(root.get("hourly"), "Y"));
		when(list, "N".equals(f.getHourly()), () -> cb.or(cb.isNull(root.get("hourly")), cb.notEqual(root.get("hourly"), "Y")));
		category(list, cb, root, f);
		return list;
	}

	private static void category(List<Predicate> list, CriteriaBuilder cb, Root<?> root, VReservation f) {
		ReservationsManagementCategoryType category = ReservationsManagementCategoryType.fromString(f.getCategory());
		// No category adds no category predicate; an alarm or current category compares
		// categoryAlarm or categoryCurrent with the enum name.
		if (category == null || category.isAlarm() || category.isCurrent()) {
			when(list, category != null, () -> cb.equal(root.get(category.isAlarm() ? "categoryAlarm" : "categoryCurrent"), category.name()));
			return;
		}
		// The range starts at midnight of dateFrom's day, or today. It ends at midnight of
		// dateTo's day if that is later, else after numberOfDays days, with at least one day. E.g.
		// day D, no dateTo and 3 days give D to D+3; a dateTo on D itself gives one day.
		LocalDateTime from = (f.getDateFrom() != null ? f.getDateFrom().toLocalDate() : LocalDate.now()).atStartOfDay();
		LocalDateTime to = f.getDateTo() != null && f.getDateTo().toLocalDate().isAfter(from.toLocalDate()) ? f.getDateTo().toLocalDate().atStartOfDay()
				: from.toLocalDate().plusDays(f.getNumberOfDays() == null || f.getNumberOfDays() < 1 ? 1 : f.getNumberOfDays()).atStartOfDay();
		// Return, departure and departures test a part's end date; the other categories test its
		// start date.
		boolean byEnd = category == ReservationsManagementCategoryType.PLAN_RETURN || category == ReservationsManagementCategoryType.PLAN_DEPARTURE
				|| category == ReservationsManagementCategoryType.DEPARTURES;
		list.addAll(days(cb, root, byEnd ? "dateTo" : "dateFrom", from, to));
		switch (category) {
		case PLAN_ARRIVAL:
			// Planned arrivals are limited to unconfirmed and confirmed reservations.
			list.add(cb.and(cb.equal(root.get("categoryPlan"), "PLAN_ARRIVAL"), root.get("statusRezervac").in(RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode(),
					RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode())));
			break;
		case PLAN_MOVE:
			list.add(cb.equal(root.get("categoryPlan"), "PLAN_MOVE"));
			break;
		case PLAN_EXIT:
		// PLAN_RETURN matches the same plan value as PLAN_EXIT and differs only by testing the end
		// date.
		case PLAN_RETURN:
			list.add(cb.equal(root.get("categoryPlan"), "PLAN_EXIT"));
			break;
		case PLAN_DEPARTURE:
			// Matches any value containing DEPARTURES, limited to four statuses: unconfirmed,
			// confirmed, registered and current exit.
			list.add(cb.and(cb.like(root.<String>get("categoryArrivalsDepartures"), "%DEPARTURES%"), root.get("statusRezervac").in(
					RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode(), RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode(),
					RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode(), RezervacStatusRezervac.REZERVACIJA_TRENUTNI_IZHOD.getCode())));
			break;
		case ARRIVALS:
			list.add(cb.like(root.<String>get("categoryArrivalsDepartures"), "%ARRIVALS%"));
			break;
		default:
			// The default branch covers DEPARTURES and any other category not listed above.
			list.add(cb.like(root.<String>get("categoryArrivalsDepartures"), "%DEPARTURES%"));
		}
	}
}

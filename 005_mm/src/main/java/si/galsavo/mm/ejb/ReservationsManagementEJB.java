package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * Reservation parts by section and category. Alarm and current categories are worked out by V_RESERVATION against the
 * present moment; plan and arrivals/departures categories take the parts whose start (or end) falls in the filter's days.
 */
@Stateless
@LocalBean
public class ReservationsManagementEJB extends BaseEJB {

	public List<VReservation> getReservationFilterResultList(MarinaProxy marinaProxy, int start, int count, VReservation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filter(filter).list(em, VReservation.class, start, count, sortStates, "rezervacDetailId");
	}

	public Long getReservationFilterResultsCount(MarinaProxy marinaProxy, VReservation filter) {
		return filter(filter).count(em);
	}

	private static JpqlFilter filter(VReservation f) {
		JpqlFilter filter = new JpqlFilter(VReservation.class);
		if (f != null) {
			filter.eq("idRezervac", f.getIdRezervac()).eq("statusRezervac", f.getStatusRezervac()).eq("idLastnika", f.getIdLastnika())
					.eq("idPlovila", f.getIdPlovila()).eq("nnlocationId", f.getNnlocationId()).eq("rezervacDetailNnlocationId", f.getRezervacDetailNnlocationId())
					.eq("rezervacPrivezObjekt", f.getRezervacPrivezObjekt()).eq("rezervacPrivezKategorija", f.getRezervacPrivezKategorija())
					.eq("tipRezervac", f.getTipRezervac()).like("plovilo", f.getPlovilo()).like("owner", f.getOwner()).like("privez", f.getPrivez())
					.when("Y".equals(f.getHourly()), "v.hourly = 'Y'").when("N".equals(f.getHourly()), "v.hourly IS NULL OR v.hourly <> 'Y'");
			category(filter, f);
		}
		return filter;
	}

	private static void category(JpqlFilter filter, VReservation f) {
		ReservationsManagementCategoryType category = ReservationsManagementCategoryType.fromString(f.getCategory());
		if (category == null || category.isAlarm() || category.isCurrent()) {
			filter.eq(category == null ? "categoryAlarm" : category.isAlarm() ? "categoryAlarm" : "categoryCurrent", category == null ? null : category.name());
			return;
		}
		LocalDateTime from = (f.getDateFrom() != null ? f.getDateFrom().toLocalDate() : LocalDate.now()).atStartOfDay();
		LocalDateTime to = f.getDateTo() != null && f.getDateTo().toLocalDate().isAfter(from.toLocalDate()) ? f.getDateTo().toLocalDate().atStartOfDay()
				: from.toLocalDate().plusDays(f.getNumberOfDays() == null || f.getNumberOfDays() < 1 ? 1 : f.getNumberOfDays()).atStartOfDay();
		boolean byEnd = category == ReservationsManagementCategoryType.PLAN_RETURN || category == ReservationsManagementCategoryType.PLAN_DEPARTURE
				|| category == ReservationsManagementCategoryType.DEPARTURES;
		filter.add(byEnd ? "v.dateTo >= :p" : "v.dateFrom >= :p", from).add(byEnd ? "v.dateTo < :p" : "v.dateFrom < :p", to);
		switch (category) {
		case PLAN_ARRIVAL:
			filter.when(true, "v.categoryPlan = 'PLAN_ARRIVAL' AND v.statusRezervac IN (1, 2)");
			break;
		case PLAN_MOVE:
			filter.when(true, "v.categoryPlan = 'PLAN_MOVE'");
			break;
		case PLAN_EXIT:
		case PLAN_RETURN:
			filter.when(true, "v.categoryPlan = 'PLAN_EXIT'");
			break;
		case PLAN_DEPARTURE:
			filter.when(true, "v.categoryArrivalsDepartures LIKE '%DEPARTURES%' AND v.statusRezervac IN (1, 2, 3, 5)");
			break;
		case ARRIVALS:
			filter.when(true, "v.categoryArrivalsDepartures LIKE '%ARRIVALS%'");
			break;
		default:
			filter.when(true, "v.categoryArrivalsDepartures LIKE '%DEPARTURES%'");
		}
	}
}

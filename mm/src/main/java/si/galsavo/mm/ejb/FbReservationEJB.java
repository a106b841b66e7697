/*
 * Serves reservations and reservation statuses. Listings go through the inherited filter helpers,
 * and extra criteria predicates add period overlap, excluded statuses and, on request, only
 * reservations without orders. Reservations and statuses get required-field checks before saving,
 * and reservations can be marked deleted. Working hours are read from settings with fallbacks, and
 * new reservations get default values. A display name is built from a placeholder template.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDateTime;
import java.time.LocalTime;
import javax.ejb.EJB;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.enums.SNastavitveNaziv;

import si.galsavo.mm.entities.FbReservation;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.FbReservationStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.ArrayList;

@Stateless
@LocalBean
public class FbReservationEJB extends BaseEJB {

	public List<VFbReservation> getFbReservationFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbReservation filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbReservation.class, filter, start, count, sortStates);
	}

	public Long getFbReservationFilterResultsCount(MarinaProxy marinaProxy, VFbReservation filter) {
		return countFilterResults(VFbReservation.class, filter);
	}

	/** The reservations that meet the filter's period, leave out the excluded statuses and, when asked, those that have an order. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VFbReservation) {
			VFbReservation f = (VFbReservation) filter;
			list.addAll(periodAndStatus(cb, root, f.getDateFromFilter(), f.getDateToFilter(), f.getIdStatusExcludeList()));
			if (f.isFilterOnlyWithoutOrders()) {
				// The ids of every reservation referenced by any order are loaded into memory and
				// used as a NOT IN list. When there are none, no predicate is added, since every
				// reservation then qualifies.
				List<Long> ordered = em.createQuery("SELECT DISTINCT o.idFbReservation FROM FbOrder o WHERE o.idFbReservation IS NOT NULL", Long.class)
						.getResultList();
				when(list, !ordered.isEmpty(), () -> cb.not(root.get("idFbReservation").in(ordered)));
			}
		}
		return list;
	}

	/**
	 * The rows whose period (dateFrom to dateTo, or the moment dateFrom when there is no end) meets from..to, and whose status is none
	 * of the excluded ones.
	 */
	static List<Predicate> periodAndStatus(CriteriaBuilder cb, Root<?> root, LocalDateTime from, LocalDateTime to, List<Long> excludedStatuses) {
		List<Predicate> list = new ArrayList<>();
		Expression<LocalDateTime> start = root.get("dateFrom");
		Expression<LocalDateTime> end = root.get("dateTo");
		// This is an overlap test: the end (or the start when there is no end) must be on or after
		// from, and the start must be before to. A reservation from 18:00 to 20:00 meets the
		// window 19:00–21:00, because 20:00 ≥ 19:00 and 18:00 < 21:00. A reservation starting
		// exactly at to is left out.
		when(list, from != null, () -> cb.greaterThanOrEqualTo(cb.coalesce(end, start), from));
		when(list, to != null, () -> cb.lessThan(start, to));
		// Rows with no status are kept explicitly, because NOT IN on a null status yields unknown
		// and would drop them.
		when(list, excludedStatuses != null && !excludedStatuses.isEmpty(),
				() -> cb.or(cb.isNull(root.get("idStatus")), cb.not(root.get("idStatus").in(excludedStatuses))));
		return list;
	}

	public List<FbReservationStatus> getFbReservationStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, FbReservationStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbReservationStatus.class, filter, start, count, sortStates);
	}

	public Long getFbReservationStatusFilterResultsCount(MarinaProxy marinaProxy, FbReservationStatus filter) {
		return countFilterResults(FbReservationStatus.class, filter);
	}

	public void checkAndInsertOrUpdateFbReservation(MarinaProxy marinaProxy, FbReservation fbReservation) throws CheckException {
		EjbChecks.required(marinaProxy, fbReservation.getDateFrom(), "DATE_FROM");
		EjbChecks.required(marinaProxy, fbReservation.getDateTo(), "DATE_TO");
		EjbChecks.required(marinaProxy, fbReservation.getIdStatus(), "ID_STATUS");
		EntitySupport.save(em, fbReservation);
	}

	public void checkAndInsertOrUpdateFbReservationStatus(MarinaProxy marinaProxy, FbReservationStatus fbReservationStatus) throws CheckException {
		EjbChecks.required(marinaProxy, fbReservationStatus.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, fbReservationStatus);
	}

	public void markFbReservationAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, FbReservation.class, id);
	}

	@EJB
	private SettingsEJB settings;

	private LocalTime time(SNastavitveNaziv naziv, LocalTime defaultTime) {
		String value = settings.getMarinaMarinaStringSetting(naziv);
		try {
			// A four-character value such as "7:30" is padded to "07:30" so that LocalTime.parse
			// accepts it. Empty or unparsable settings give the default.
			return value == null || value.trim().isEmpty() ? defaultTime : LocalTime.parse(value.trim().length() == 4 ? "0" + value.trim() : value.trim());
		} catch (DateTimeParseException e) {
			return defaultTime;
		}
	}

	public LocalTime getFbWorkTimeFrom() {
		return time(SNastavitveNaziv.FB_WORK_TIME_FROM, LocalTime.of(8, 0));
	}

	public LocalTime getFbWorkTimeTo() {
		// Without a setting the working day ends at midnight.
		return time(SNastavitveNaziv.FB_WORK_TIME_TO, LocalTime.MIDNIGHT);
	}

	public String generateFbReservationNameFromInstruction(MarinaProxy marinaProxy, VFbReservation reservation, String instruction) {
		String owner = reservation.getOwner() == null ? "" : reservation.getOwner();
		String name = reservation.getName() == null ? "" : reservation.getName();
		String orders = reservation.getNumberOfOrders() == null ? "" : String.valueOf(reservation.getNumberOfOrders());
		// Missing values become empty text and the result is trimmed. "{NAME} ({ORDERS})" with no
		// name and 3 orders gives "(3)".
		return instruction.replace("{OWNER}", owner).replace("{NAME}", name).replace("{ORDERS}", orders).trim();
	}

	public void setDefaultFbReservationValues(MarinaProxy marinaProxy, FbReservation reservation) {
		if (reservation.getIdFbLocation() == null) {
			// The proxy is dereferenced here, so it must be non-null whenever the reservation has
			// no location.
			reservation.setIdFbLocation(marinaProxy.getFbLocationId());
		}
		if (reservation.getDateFrom() == null) {
			// Seconds and nanoseconds are cut so the default start falls on a whole minute.
			reservation.setDateFrom(LocalDateTime.now().withSecond(0).withNano(0));
		}
		if (reservation.getDateTo() == null) {
			// This runs after the start default, so the two-hour end is derived from either a
			// start the caller set or the defaulted one.
			reservation.setDateTo(reservation.getDateFrom().plusHours(2));
		}
		if (reservation.getNumberOfPersons() == null) {
			reservation.setNumberOfPersons(1);
		}
	}
}

/*
 * Records meter readings: attaching a reading to a berth opens it, and detaching closes it with an
 * end value and a consumption. An open reading is one whose dtReadEnd is null, and canAttach and
 * canDetach report whether a meter has one. Attaching stores the reading and sets it as
 * activeReadingId on every PlsMeter row sharing its plsMeterId; detaching clears that again.
 * Listing and counting run through the base class on two views, VPlsReading for readings and
 * VPlsReadingExp for consumption exports, and extraPredicates picks its conditions by the filter's
 * type.
 */
package si.galsavo.mm.ejb.puls;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Date;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.ejb.EntitySupport;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.ejb.BaseEJB;
import javax.persistence.criteria.*;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PulsReadingsEJB extends BaseEJB {

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// VPlsReading filters by meter name and the export view by dateTo; the other attributes
		// are shared.
		return entityClass == VPlsReading.class ? "=nprikljSifra plsMeterId idPrivez meterName" : "=nprikljSifra plsMeterId idPrivez dateTo";
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VPlsReading) {
			VPlsReading f = (VPlsReading) filter;
			// Only open readings are kept unless showInactive is TRUE.
			when(list, !Boolean.TRUE.equals(f.getShowInactive()), () -> cb.isNull(root.get("dtReadEnd")));
			// Offline meters are hidden only when showOffline is explicitly FALSE; null shows
			// them.
			when(list, Boolean.FALSE.equals(f.getShowOffline()), () -> cb.isTrue(root.<Boolean>get("meterOnline")));
			// With showAvailableOnly TRUE, readings locked with LOCKED are dropped; a null locked
			// counts as unlocked.
			when(list, Boolean.TRUE.equals(f.getShowAvailableOnly()), () -> cb.or(cb.isNull(root.get("locked")), cb.notEqual(root.get("locked"), LOCKED)));
		} else if (filter instanceof VPlsReadingExp) {
			VPlsReadingExp f = (VPlsReadingExp) filter;
			// Keeps readings that are still open (dateTo null) or that end on or after dateFrom.
			when(list, f.getDateFrom() != null, () -> cb.or(cb.isNull(root.get("dateTo")), cb.greaterThanOrEqualTo(root.<LocalDate>get("dateTo"), f.getDateFrom())));
			// Filters on consumption only when exactly one of showAvailable and showUnavailable is
			// TRUE. Available alone keeps rows with a consumption, unavailable alone keeps rows
			// without one, and both or neither add no condition.
			when(list, Boolean.TRUE.equals(f.getShowAvailable()) != Boolean.TRUE.equals(f.getShowUnavailable()),
					() -> Boolean.TRUE.equals(f.getShowAvailable()) ? cb.isNotNull(root.get("consumption")) : cb.isNull(root.get("consumption")));
		}
		return list;
	}

	public Long getReadingsExpFilterResultsCount(MarinaProxy marinaProxy, VPlsReadingExp filter) {
		return countFilterResults(VPlsReadingExp.class, filter);
	}

	public Long getReadingsFilterResultsCount(MarinaProxy marinaProxy, VPlsReading filter) {
		return countFilterResults(VPlsReading.class, filter);
	}

	/** An attached reading becomes its meter's active one (the one detaching closes), a detached one stops being it. */
	public void checkAndInsertReading(MarinaProxy marinaProxy, PlsReading plsReading, Boolean insertOperation) throws CheckException {
		// A berth is required; the message inserts the translated field name into the
		// FIELD_IS_REQUIRED text.
		if (plsReading.getIdPrivez() == null) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("BERTH_NS")));
		}
		EntitySupport.save(em, plsReading);
		// Flushed before the meter update so that the reading's generated id is in place.
		em.flush();
		activeReading(plsReading.getPlsMeterId(), plsReading.getId());
	}

	/**
	 * Sets the id on every meter row with this plsMeterId; passing null clears it.
	 */
	private void activeReading(Long plsMeterId, Long idReading) {
		for (PlsMeter meter : em.createQuery("SELECT m FROM PlsMeter m WHERE m.plsMeterId = :meter", PlsMeter.class).setParameter("meter", plsMeterId)
				.getResultList()) {
			meter.setActiveReadingId(idReading);
		}
	}

	public void checkAndUpdateReading(MarinaProxy marinaProxy, PlsReading plsReading) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, plsReading, null);
	}

	/** A reading not stored yet (the attach form's new one) is only stored when its form is confirmed. */
	public void updateReadingStatus(MarinaProxy marinaProxy, PlsReading plsReading) {
		if (plsReading.getId() != null) {
			EntitySupport.save(em, plsReading);
		}
	}

	/**
	 * The value of locked that marks a reading as locked; the filter, detaching and the list flag
	 * all use it.
	 */
	private static final String LOCKED = "Y";

	/**
	 * True when a meter id is given and that meter has no open reading; a null id gives false.
	 */
	public boolean canAttach(Long plsMeterId) {
		return plsMeterId != null && em.createQuery("SELECT COUNT(r) FROM PlsReading r WHERE r.plsMeterId = :meter AND r.dtReadEnd IS NULL", Long.class)
				.setParameter("meter", plsMeterId).getSingleResult() == 0;
	}

	public boolean canDetach(Long plsMeterId) {
		// The opposite of canAttach for a given id; a null id makes both return false.
		return plsMeterId != null && !canAttach(plsMeterId);
	}

	public void checkAndDetachReading(MarinaProxy marinaProxy, PlsReading reading, Boolean lock, Boolean insert) throws CheckException {
		if (reading.getValueEnd() == null && reading.getInitialStateEnd() != null) {
			// No value read from the meter: the end value follows from the end state entered, as the reading's recalc() relates them.
			BigDecimal factor = reading.getConvFactor() == null || reading.getConvFactor().signum() == 0 ? BigDecimal.ONE : reading.getConvFactor();
			BigDecimal start = reading.getInitialStateStart() == null ? BigDecimal.ZERO : reading.getInitialStateStart();
			// End value = start value + (end state − start state) / factor, at 6 decimals, rounded
			// half up. For example, start value 100, states 2000 → 2500 and factor 10 give 100 +
			// 500 / 10 = 150.
			reading.setValueEnd((reading.getValueStart() == null ? BigDecimal.ZERO : reading.getValueStart())
					.add(reading.getInitialStateEnd().subtract(start).divide(factor, 6, RoundingMode.HALF_UP)));
		}
		// Still null here means that neither an end value nor an end state was given.
		if (reading.getValueEnd() == null) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("FINAL_STATE")));
		}
		// An end equal to the start is allowed and gives zero consumption.
		if (reading.getValueStart() != null && reading.getValueEnd().compareTo(reading.getValueStart()) < 0) {
			throw new CheckException(marinaProxy.getTranslation("FINAL_STATE_LOWER_THAN_INITIAL"));
		}
		// The end time defaults to now when it is not set.
		if (reading.getDtReadEnd() == null) {
			reading.setDtReadEnd(new Date());
		}
		// Consumption is end minus start, with a missing start counting as 0; for example, 150 −
		// 100 = 50.
		reading.setConsumption(reading.getValueEnd().subtract(reading.getValueStart() == null ? BigDecimal.ZERO : reading.getValueStart()));
		// Only TRUE locks the reading; false or null leave locked as it was.
		if (Boolean.TRUE.equals(lock)) {
			reading.setLocked(LOCKED);
		}
		EntitySupport.save(em, reading);
		// With dtReadEnd now set, this reading no longer counts as open, and the meter's
		// activeReadingId is cleared.
		activeReading(reading.getPlsMeterId(), null);
	}

	public List<VPlsReading> getReadingsFilterResults(MarinaProxy marinaProxy, VPlsReading filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		List<VPlsReading> readings = filterResultList(VPlsReading.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates, "id");
		// meterLocked is filled on each returned row from locked, and is true only for LOCKED.
		readings.forEach(reading -> reading.setMeterLocked(LOCKED.equals(reading.getLocked())));
		return readings;
	}

	public List<VPlsReadingExp> getReadingsExpFilterResults(MarinaProxy marinaProxy, VPlsReadingExp filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		// Returns export rows, with the same paging defaults as the readings list.
		return filterResultList(VPlsReadingExp.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates, "id");
	}
}

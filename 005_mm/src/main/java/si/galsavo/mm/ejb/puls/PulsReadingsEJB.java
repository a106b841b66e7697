package si.galsavo.mm.ejb.puls;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import si.galsavo.mm.ejb.ViewQuery;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.ejb.TailSupport;
import si.galsavo.mm.entities.PlsReading;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.ejb.BaseEJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PulsReadingsEJB extends BaseEJB {

	private static void where(ViewQuery<VPlsReading> q, VPlsReading f) {
		q.equal("nprikljSifra", f.getNprikljSifra()).equal("plsMeterId", f.getPlsMeterId()).equal("idPrivez", f.getIdPrivez()).like("meterName", f.getMeterName());
		if (!Boolean.TRUE.equals(f.getShowInactive())) {
			q.predicates.add(q.cb.isNull(q.root.get("dtReadEnd")));
		}
		if (Boolean.FALSE.equals(f.getShowOffline())) {
			q.predicates.add(q.cb.isTrue(q.root.<Boolean>get("meterOnline")));
		}
		if (Boolean.TRUE.equals(f.getShowAvailableOnly())) {
			q.predicates.add(q.cb.or(q.cb.isNull(q.root.get("locked")), q.cb.notEqual(q.root.get("locked"), LOCKED)));
		}
	}

	private static void whereExp(ViewQuery<VPlsReadingExp> q, VPlsReadingExp f) {
		q.equal("nprikljSifra", f.getNprikljSifra()).equal("plsMeterId", f.getPlsMeterId()).equal("idPrivez", f.getIdPrivez())
				.range("dateFrom", null, f.getDateTo() == null ? null : f.getDateTo().plusDays(1));
		if (f.getDateFrom() != null) {
			q.predicates.add(q.cb.or(q.cb.isNull(q.root.get("dateTo")), q.cb.greaterThanOrEqualTo(q.root.<LocalDate>get("dateTo"), f.getDateFrom())));
		}
		if (Boolean.TRUE.equals(f.getShowAvailable()) != Boolean.TRUE.equals(f.getShowUnavailable())) {
			q.predicates.add(Boolean.TRUE.equals(f.getShowAvailable()) ? q.cb.isNotNull(q.root.get("consumption")) : q.cb.isNull(q.root.get("consumption")));
		}
	}

	public Long getReadingsExpFilterResultsCount(MarinaProxy marinaProxy, VPlsReadingExp filter) {
		return ViewQuery.count(em, VPlsReadingExp.class, filter, PulsReadingsEJB::whereExp);
	}

	public Long getReadingsFilterResultsCount(MarinaProxy marinaProxy, VPlsReading filter) {
		return ViewQuery.count(em, VPlsReading.class, filter, PulsReadingsEJB::where);
	}

	public void checkAndInsertReading(MarinaProxy marinaProxy, PlsReading plsReading, Boolean flag) {
		TailSupport.save(em, plsReading);
	}

	public void checkAndUpdateReading(MarinaProxy marinaProxy, PlsReading plsReading) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, plsReading, null);
	}

	public void updateReadingStatus(MarinaProxy marinaProxy, PlsReading plsReading) {
		TailSupport.save(em, plsReading);
	}

	private static final String LOCKED = "Y";

	public boolean canAttach(Long plsMeterId) {
		return plsMeterId != null && em.createQuery("SELECT COUNT(r) FROM PlsReading r WHERE r.plsMeterId = :meter AND r.dtReadEnd IS NULL", Long.class)
				.setParameter("meter", plsMeterId).getSingleResult() == 0;
	}

	public boolean canDetach(Long plsMeterId) {
		return plsMeterId != null && !canAttach(plsMeterId);
	}

	public void checkAndDetachReading(MarinaProxy marinaProxy, PlsReading reading, Boolean lock, Boolean insert) throws CheckException {
		if (reading.getValueEnd() == null) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("FINAL_STATE")));
		}
		if (reading.getValueStart() != null && reading.getValueEnd().compareTo(reading.getValueStart()) < 0) {
			throw new CheckException(marinaProxy.getTranslation("FINAL_STATE_LOWER_THAN_INITIAL"));
		}
		if (reading.getDtReadEnd() == null) {
			reading.setDtReadEnd(new Date());
		}
		reading.setConsumption(reading.getValueEnd().subtract(reading.getValueStart() == null ? BigDecimal.ZERO : reading.getValueStart()));
		if (Boolean.TRUE.equals(lock)) {
			reading.setLocked(LOCKED);
		}
		TailSupport.save(em, reading);
	}

	public List<VPlsReading> getReadingsFilterResults(MarinaProxy marinaProxy, VPlsReading filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		List<VPlsReading> readings = ViewQuery.list(em, VPlsReading.class, filter, PulsReadingsEJB::where, start == null ? 0 : start,
				count == null ? -1 : count, sortStates, "id");
		readings.forEach(reading -> reading.setMeterLocked(LOCKED.equals(reading.getLocked())));
		return readings;
	}

	public List<VPlsReadingExp> getReadingsExpFilterResults(MarinaProxy marinaProxy, VPlsReadingExp filter, LinkedHashMap<String, Boolean> sortStates,
			Integer start, Integer count) {
		return ViewQuery.list(em, VPlsReadingExp.class, filter, PulsReadingsEJB::whereExp, start == null ? 0 : start, count == null ? -1 : count, sortStates,
				"id");
	}
}

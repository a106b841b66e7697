/*
 * Spreads each berth service's net domestic value evenly over the days it covers and stores one
 * MStorBerthIncome row per day. calculateByTypeAndId picks the services behind one invoice record
 * or one service id. calculateForPeriod picks every berth service overlapping a date range. Both
 * hand each service to calculateService, which deletes that service's earlier rows before writing
 * new ones, so running a calculation again replaces the rows rather than adding to them.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.enums.StatisticsBuilderType;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.DateUtils;
import java.util.List;

import javax.persistence.TypedQuery;
import java.util.Date;
import java.util.ArrayList;
import java.time.temporal.ChronoUnit;
import java.time.LocalDate;
import java.math.RoundingMode;
import java.math.BigDecimal;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class StatisticsBuilderEJB extends BaseEJB {

	/**
	 * With the SALDKONT code the id is a Saldkont key, and every MStoritve carrying that record's
	 * invoice number is recalculated. Any other type reads the id as an MStoritve key. A null id,
	 * a missing record or a missing invoice number does nothing.
	 */
	public void calculateByTypeAndId(MarinaProxy marinaProxy, String calculateType, Long calculateId) {
		if (calculateId == null) {
			return;
		}
		List<MStoritve> services = new ArrayList<>();
		if (StatisticsBuilderType.SALDKONT.getCode().equals(calculateType)) {
			Saldkont saldkont = em.find(Saldkont.class, calculateId);
			if (saldkont != null && saldkont.getNRacuna() != null) {
				services = em.createQuery("SELECT s FROM MStoritve s WHERE s.NRacuna = :nRacuna", MStoritve.class).setParameter("nRacuna", saldkont.getNRacuna())
						.getResultList();
			}
		} else {
			MStoritve service = em.find(MStoritve.class, calculateId);
			if (service != null) {
				services.add(service);
			}
		}
		for (MStoritve service : services) {
			calculateService(service);
		}
	}

	public int calculateForPeriod(Date dateFrom, Date dateTo, List<Long> idPrivezList) {
		boolean berths = idPrivezList != null && !idPrivezList.isEmpty();
		// A null date leaves that side of the range open, and a service without an end date counts
		// as reaching past dateFrom. The IN clause and its parameter are added only for a
		// non-empty berth list, so a null or empty list means all berths.
		TypedQuery<MStoritve> query = em.createQuery("SELECT s FROM MStoritve s WHERE s.idPrivez IS NOT NULL AND s.datumOd IS NOT NULL"
				+ " AND (:dateTo IS NULL OR s.datumOd <= :dateTo) AND (:dateFrom IS NULL OR s.datumDo IS NULL OR s.datumDo >= :dateFrom)"
				+ (berths ? " AND s.idPrivez IN :berths" : "") + " ORDER BY s.idStoritve", MStoritve.class)
				.setParameter("dateFrom", dateFrom).setParameter("dateTo", dateTo);
		List<MStoritve> services = (berths ? query.setParameter("berths", idPrivezList) : query).getResultList();
		for (MStoritve service : services) {
			calculateService(service);
		}
		return services.size();
	}

	private void calculateService(MStoritve service) {
		// The delete runs even when the service has no berth or start date, so such a service ends
		// up with no income rows.
		em.createQuery("DELETE FROM MStorBerthIncome b WHERE b.idStoritve = :id").setParameter("id", service.getIdStoritve()).executeUpdate();
		if (service.getIdPrivez() == null || service.getDatumOd() == null) {
			return;
		}
		LocalDate from = DateUtils.convertDateToLocalDate(service.getDatumOd());
		LocalDate to = service.getDatumDo() == null ? from : DateUtils.convertDateToLocalDate(service.getDatumDo());
		// Both ends count: datumOd on the 1st and datumDo on the 3rd give 3 days. A missing end
		// gives 1 day, and an end before the start is raised to 1.
		long days = Math.max(1, ChronoUnit.DAYS.between(from, to) + 1);
		BigDecimal total = NumberUtils.zeroIfNull(service.getNetoDomacaVrednost());
		BigDecimal daily = total.divide(BigDecimal.valueOf(days), 4, RoundingMode.HALF_UP);
		BigDecimal booked = BigDecimal.ZERO;
		for (long day = 0; day < days; day++) {
			// Each day but the last gets total/days rounded to 4 decimals, and the last day takes
			// the remainder so the rows add up exactly to total. For example, 100 over 3 days
			// books 33.3333, 33.3333 and 33.3334.
			BigDecimal amount = day == days - 1 ? total.subtract(booked) : daily;
			booked = booked.add(amount);
			MStorBerthIncome income = new MStorBerthIncome();
			income.setIdStoritve(service.getIdStoritve());
			income.setIdPrivez(service.getIdPrivez());
			income.setDatum(from.plusDays(day));
			income.setZnesek(amount);
			em.persist(income);
		}
	}
}

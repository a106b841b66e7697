/*
 * Queries service income: berth income rows in MStorBerthIncome and the VStoritveIncome view, with
 * totals, per-berth sums and yield figures. Berth income uses hand-built JPQL whose date and berth
 * conditions appear only when set. The view queries share where() and bind(), which must add and
 * bind the same optional parameters. The potential income scales the total from the days that have
 * income up to all days of the period, and the yield expresses the total as a percentage of that
 * potential. The VStoritveIncome filter must not be null for the sum and berth methods.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import si.galsavo.common.enums.Const;
import si.galsavo.mm.utils.data.BerthIncomeSumData;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import javax.persistence.TypedQuery;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.MStoritveIncome;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceIncomeEJB extends BaseEJB {

	public List<MStorBerthIncome> getServiceBerthIncomeFilterResultList(MarinaProxy marinaProxy, int start, int count, MStorBerthIncome filter, LinkedHashMap<String, Boolean> sortStates) {
		// Only whitelisted properties reach the JPQL text, each with its own direction, followed
		// by date, berth and id as fixed tie-breakers. Example: {znesek: false} gives " ORDER BY
		// b.znesek DESC, b.datum, b.idPrivez, b.idMsbi".
		StringBuilder order = new StringBuilder(" ORDER BY ");
		if (sortStates != null) {
			sortStates.forEach((property, ascending) -> {
				if (Arrays.asList("idStoritve", "idPrivez", "datum", "znesek").contains(property)) {
					order.append("b.").append(property).append(Boolean.FALSE.equals(ascending) ? " DESC, " : " ASC, ");
				}
			});
		}
		TypedQuery<MStorBerthIncome> query = berthIncome("SELECT b", filter, order + "b.datum, b.idPrivez, b.idMsbi", MStorBerthIncome.class);
		// A start of zero or less reads from the first row, and a negative count means no limit.
		if (start > 0) {
			query.setFirstResult(start);
		}
		if (count >= 0) {
			query.setMaxResults(count);
		}
		return query.getResultList();
	}

	public Long getServiceBerthIncomeFilterResultsCount(MarinaProxy marinaProxy, MStorBerthIncome filter) {
		return berthIncome("SELECT COUNT(b)", filter, "", Long.class).getSingleResult();
	}

	private <T> TypedQuery<T> berthIncome(String select, MStorBerthIncome filter, String order, Class<T> type) {
		// A null filter or an empty berth list adds no berth condition, so all berths count.
		boolean berths = filter != null && filter.getIdPrivezList() != null && !filter.getIdPrivezList().isEmpty();
		LocalDate from = filter == null ? null : filter.getDateFromFilter();
		LocalDate to = filter == null ? null : filter.getDateToFilter();
		// Conditions are added only when their value is set, and the same tests decide which
		// parameters are bound below; binding a name absent from the query would fail. The count
		// passes an empty order.
		TypedQuery<T> query = em.createQuery(select + " FROM MStorBerthIncome b WHERE 1 = 1" + (from != null ? " AND b.datum >= :from" : "")
				+ (to != null ? " AND b.datum <= :to" : "") + (berths ? " AND b.idPrivez IN :berths" : "") + order, type);
		if (from != null) {
			query.setParameter("from", from);
		}
		if (to != null) {
			query.setParameter("to", to);
		}
		return berths ? query.setParameter("berths", filter.getIdPrivezList()) : query;
	}

	public List<VStoritveIncome> getStoritveIncomeFilterResultList(MarinaProxy marinaProxy, int start, int count, VStoritveIncome filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VStoritveIncome.class, filter, start, count, sortStates);
	}

	public Long getStoritveIncomeFilterResultsCount(MarinaProxy marinaProxy, VStoritveIncome filter) {
		return countFilterResults(VStoritveIncome.class, filter);
	}

	private static final String CONTRACT = MStoritveIncome.ServiceType.CONTRACT.getCode();
	private static final String TRANSIT = MStoritveIncome.ServiceType.TRANSIT.getCode();

	private String where(VStoritveIncome filter, String serviceType) {
		// Dates use the null-tolerant form so both parameters can always be bound, while the berth
		// and type fragments appear only when they have a value. Any fragment added here needs a
		// matching guard in bind.
		return " WHERE (:dateFrom IS NULL OR s.incomeDate >= :dateFrom) AND (:dateTo IS NULL OR s.incomeDate <= :dateTo)"
				+ (filter.getIdPrivez() != null ? " AND s.idPrivez = :berth" : "")
				+ (filter.getIdPrivezList() != null && !filter.getIdPrivezList().isEmpty() ? " AND s.idPrivez IN :berths" : "")
				+ (serviceType != null ? " AND s.serviceType = :type" : "");
	}

	private <T> TypedQuery<T> bind(TypedQuery<T> query, VStoritveIncome filter, String serviceType) {
		query.setParameter("dateFrom", filter.getDateFromFilter()).setParameter("dateTo", filter.getDateToFilter());
		if (filter.getIdPrivez() != null) {
			query.setParameter("berth", filter.getIdPrivez());
		}
		if (filter.getIdPrivezList() != null && !filter.getIdPrivezList().isEmpty()) {
			query.setParameter("berths", filter.getIdPrivezList());
		}
		if (serviceType != null) {
			query.setParameter("type", serviceType);
		}
		return query;
	}

	private BigDecimal sum(VStoritveIncome filter, String serviceType) {
		BigDecimal sum = bind(em.createQuery("SELECT SUM(s.income) FROM VStoritveIncome s" + where(filter, serviceType), BigDecimal.class), filter,
				serviceType).getSingleResult();
		// SUM over no rows is null, so it is turned into zero for the arithmetic callers do.
		return sum == null ? BigDecimal.ZERO : sum;
	}

	public BigDecimal calculateTotalIncomeSumFromStoritveIncomeFilterData(MarinaProxy marinaProxy, VStoritveIncome filter) {
		return sum(filter, null);
	}

	public BigDecimal calculateContractIncomeSumFromStoritveIncomeFilterData(MarinaProxy marinaProxy, VStoritveIncome filter) {
		return sum(filter, CONTRACT);
	}

	public BigDecimal calculateTransitIncomeSumFromStoritveIncomeFilterData(MarinaProxy marinaProxy, VStoritveIncome filter) {
		return sum(filter, TRANSIT);
	}

	public BigDecimal calculatePotentialBerthIncomeSumFromStoritveIncomeFilterData(MarinaProxy marinaProxy, VStoritveIncome filter) {
		BigDecimal total = sum(filter, null);
		if (filter.getDateFromFilter() == null || filter.getDateToFilter() == null) {
			return total;
		}
		// Both dates are inclusive. Example: a 10-day period whose income falls on 6 distinct
		// dates and totals 300 gives 300 × 10 / 6 = 500.00.
		long days = ChronoUnit.DAYS.between(filter.getDateFromFilter(), filter.getDateToFilter()) + 1;
		Long occupiedDays = bind(em.createQuery("SELECT COUNT(DISTINCT s.incomeDate) FROM VStoritveIncome s" + where(filter, null), Long.class), filter,
				null).getSingleResult();
		// With an open date or no income days, the total itself is returned as the potential.
		if (occupiedDays == null || occupiedDays == 0) {
			return total;
		}
		return total.multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(occupiedDays), 2, RoundingMode.HALF_UP);
	}

	private List<BerthIncomeSumData> byBerth(VStoritveIncome filter, String serviceType) {
		List<BerthIncomeSumData> list = new ArrayList<>();
		for (Object[] row : bind(em.createQuery("SELECT s.idPrivez, SUM(s.income), SUM(s.incomeDomestic) FROM VStoritveIncome s" + where(filter, serviceType)
				+ " GROUP BY s.idPrivez ORDER BY s.idPrivez", Object[].class), filter, serviceType).getResultList()) {
			// Each row holds the berth id, the income sum and the domestic income sum. The second
			// constructor argument is left null.
			list.add(new BerthIncomeSumData((Long) row[0], null, (BigDecimal) row[1], (BigDecimal) row[2]));
		}
		return list;
	}

	public List<BerthIncomeSumData> getBerthIncomeDataByStoritveIncomeFilterData(VStoritveIncome filter) {
		return byBerth(filter, null);
	}

	public List<BerthIncomeSumData> getServiceBerthIncomeDataByServiceIncomeFilterData(VStoritveIncome filter) {
		// Same as the per-berth total, but restricted to the filter's service type; a null type
		// includes all types.
		return byBerth(filter, filter.getServiceType());
	}

	public String getBoatBerthYieldInfoFromStoritveIncomeFilterData(MarinaProxy marinaProxy, VStoritveIncome filter) {
		BigDecimal total = sum(filter, null);
		BigDecimal potential = calculatePotentialBerthIncomeSumFromStoritveIncomeFilterData(marinaProxy, filter);
		// With the numbers above, 300 / 500 gives 60.00; a zero potential yields "0". The total is
		// summed twice, once here and once inside the potential calculation.
		String yield = potential.signum() == 0 ? "0" : total.multiply(Const.ONE_HUNDRED).divide(potential, 2, RoundingMode.HALF_UP).toPlainString();
		return marinaProxy.getTranslation("BERTH_YIELD_INFO", total.toPlainString(), potential.toPlainString(), yield);
	}

	public MStorBerthIncome getServiceBerthIncomeFilterDataFromServiceIncomeFilterData(VStoritveIncome filter) {
		// Carries over the dates and the berth list, so the berth income list covers the same
		// period and berths.
		MStorBerthIncome data = new MStorBerthIncome();
		data.setDateFromFilter(filter.getDateFromFilter());
		data.setDateToFilter(filter.getDateToFilter());
		data.setIdPrivezList(filter.getIdPrivezList());
		return data;
	}
}

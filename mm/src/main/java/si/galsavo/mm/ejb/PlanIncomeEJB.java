/*
 * Builds the yearly plan-income grid: for each income group, one row for each month from 1 to 12,
 * and saves edited rows back. Stored rows are read for the filter's year, and for its location and
 * group only when those are set. Any month with no stored row gets an unsaved placeholder with
 * zero income.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import si.galsavo.mm.entities.PlanIncome;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PlanIncomeEJB extends BaseEJB {

	public List<PlanIncome> getOrCreatePlanIncomesFromPlanIncomeFilterData(MarinaProxy marinaProxy, PlanIncome filter) {
		List<PlanIncome> stored = em.createQuery("SELECT p FROM PlanIncome p WHERE p.year = :year AND (:location IS NULL OR p.nnlocationId = :location)"
				+ " AND (:group IS NULL OR p.temgru = :group) ORDER BY p.temgru, p.month", PlanIncome.class).setParameter("year", filter.getYear())
				.setParameter("location", filter.getNnlocationId()).setParameter("group", filter.getTemgru()).getResultList();
		List<String> groups = new ArrayList<>();
		// When the filter names a group, only that group is laid out, even if nothing is stored
		// for it. Otherwise the groups come from the stored rows, each taken once, in the query's
		// temgru order.
		if (filter.getTemgru() != null) {
			groups.add(filter.getTemgru());
		} else {
			for (PlanIncome income : stored) {
				if (!groups.contains(income.getTemgru())) {
					groups.add(income.getTemgru());
				}
			}
		}
		List<PlanIncome> list = new ArrayList<>();
		long manualId = -1;
		for (String group : groups) {
			for (int month = 1; month <= 12; month++) {
				PlanIncome found = null;
				for (PlanIncome income : stored) {
					// Every stored row matching the group and month is added, not just one.
					// Without a location filter, two locations with rows for the same month both
					// appear.
					if (Objects.equals(income.getTemgru(), group) && Objects.equals(income.getMonth(), month)) {
						found = income;
						list.add(income);
					}
				}
				if (found == null) {
					found = new PlanIncome();
					// Placeholder ids count down from -1 across all groups. With two groups and
					// nothing stored, they run from -1 to -24.
					found.setIdPlanIncome(manualId--);
					EntitySupport.set(em, found, "manualId", true);
					found.setTemgru(group);
					found.setYear(filter.getYear());
					found.setMonth(month);
					found.setNnlocationId(filter.getNnlocationId());
					found.setIncome(BigDecimal.ZERO);
					list.add(found);
				}
			}
		}
		return list;
	}

	/**
	 * Each row is handed to EntitySupport.save in list order, placeholders included.
	 */
	public void insertOrUpdatePlanIncomes(MarinaProxy marinaProxy, List<PlanIncome> incomes) {
		for (PlanIncome income : incomes) {
			EntitySupport.save(em, income);
		}
	}
}

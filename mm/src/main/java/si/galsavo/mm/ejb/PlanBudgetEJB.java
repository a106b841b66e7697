/*
 * Returns a full year of budget plans: for each budget group, twelve entries, one per month.
 * Stored PlanBudget rows fill the grid, and each missing group-month gets an unsaved placeholder
 * with quantity zero, so the screen can edit all months; insertOrUpdatePlanBudgets then saves the
 * edited list.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import si.galsavo.mm.entities.BudgetGroup;
import si.galsavo.mm.entities.PlanBudget;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PlanBudgetEJB extends BaseEJB {

	public List<PlanBudget> getOrCreatePlanBudgetsFromPlanBudgetFilterData(MarinaProxy marinaProxy, PlanBudget filter) {
		// A null location or group in the filter turns its condition off, so all locations or all
		// groups are read.
		List<PlanBudget> stored = em.createQuery("SELECT p FROM PlanBudget p WHERE p.year = :year AND (:location IS NULL OR p.nnlocationId = :location)"
				+ " AND (:group IS NULL OR p.idBudgetGroup = :group) ORDER BY p.idBudgetGroup, p.month", PlanBudget.class).setParameter("year", filter.getYear())
				.setParameter("location", filter.getNnlocationId()).setParameter("group", filter.getIdBudgetGroup()).getResultList();
		// Only the filter's group is used when one is given, otherwise every budget group by id.
		List<Long> groups = filter.getIdBudgetGroup() != null ? Collections.singletonList(filter.getIdBudgetGroup())
				: em.createQuery("SELECT g.idBudgetGroup FROM BudgetGroup g ORDER BY g.idBudgetGroup", Long.class).getResultList();
		List<PlanBudget> list = new ArrayList<>();
		// Placeholders get ids -1, -2, and so on, distinct from one another, and are marked as
		// manual ids.
		long manualId = -1;
		for (Long group : groups) {
			for (int month = 1; month <= 12; month++) {
				PlanBudget found = null;
				// Every stored row for the group and month is added, so when the location is open
				// several rows can share one month.
				for (PlanBudget budget : stored) {
					if (Objects.equals(budget.getIdBudgetGroup(), group) && Objects.equals(budget.getMonth(), month)) {
						found = budget;
						list.add(found);
					}
				}
				if (found == null) {
					found = new PlanBudget();
					found.setIdPlanBudget(manualId--);
					found.setManualId(true);
					found.setIdBudgetGroup(group);
					found.setYear(filter.getYear());
					found.setMonth(month);
					found.setNnlocationId(filter.getNnlocationId());
					found.setQuantity(BigDecimal.ZERO);
					list.add(found);
				}
			}
		}
		return list;
	}

	public void insertOrUpdatePlanBudgets(MarinaProxy marinaProxy, List<PlanBudget> budgets) {
		// Each budget is saved in list order, placeholders included.
		for (PlanBudget budget : budgets) {
			EntitySupport.save(em, budget);
		}
	}
}

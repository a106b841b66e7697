/*
 * Contract the budget presenter uses to drive its window. The window is initialised once with the
 * filter bean and data sources, and after that the presenter toggles field state, refreshes the
 * table, shows a notification or closes it.
 */
package si.galsavo.mmweb.views.bookkeeping;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlanBudget;
import si.galsavo.mmweb.views.base.BaseView;

public interface PlanBudgetView extends BaseView {

	void init(PlanBudget planBudgetFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();
	
	void showNotification(String translation);

	void setNnlocationIdFieldEnabled(boolean enable);

	void setIdBudgetGroupFieldEnabled(boolean enable);

	void setYearFieldEnabled(boolean enable);

	void setConfirmButtonEnabled(boolean enable);

	void setNnlocationIdFieldVisible(boolean visible);

	void updatePlanBudgetTable(List<PlanBudget> planBudgets);
	
}

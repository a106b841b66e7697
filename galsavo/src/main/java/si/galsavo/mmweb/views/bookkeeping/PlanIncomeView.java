/*
 * Contract the income presenter uses to drive its window. It covers a one-time init with the
 * filter bean and data sources, field enable and visibility toggles, a table refresh, a
 * notification and closing.
 */
package si.galsavo.mmweb.views.bookkeeping;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlanIncome;
import si.galsavo.mmweb.views.base.BaseView;

public interface PlanIncomeView extends BaseView {

	void init(PlanIncome planIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();
	
	void showNotification(String translation);

	void setNnlocationIdFieldEnabled(boolean enable);

	void setTemgruFieldEnabled(boolean enable);

	void setYearFieldEnabled(boolean enable);

	void setConfirmButtonEnabled(boolean enable);

	void setNnlocationIdFieldVisible(boolean visible);

	void updatePlanIncomeTable(List<PlanIncome> planIncomes);
	
}

/*
 * Operations a berth income filter form offers its presenter: init with the filter bean and data
 * sources keyed by property id, messages, closing, and setting the date and income-sum field
 * values.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthIncomeFilterFormView extends BaseView {

	void init(VStoritveIncome filterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void closeView();

	void setDateFromFilterFieldValue(LocalDate dateFromFilter);

	void setDateToFilterFieldValue(LocalDate dateToFilter);

	void setIncomeSumFieldValue(BigDecimal incomeSum);

	void setContractIncomeSumFieldValue(BigDecimal contractIncomeSum);
	
	void setTransitIncomeSumFieldValue(BigDecimal transitIncomeSum);

}

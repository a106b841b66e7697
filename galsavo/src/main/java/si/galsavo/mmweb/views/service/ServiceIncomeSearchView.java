/*
 * Contract for the search screen: the view builds its form from the filter bean and option lists,
 * then creates and hosts the result table.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceIncomeSearchView extends BaseView {

	void init(VStoritveIncome storitveIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the new table so the caller can start searches on it.
	 */
	ServiceIncomeTablePresenter addStoritveIncomeTable(ProxyData proxy, VStoritveIncome storitveIncomeFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
}

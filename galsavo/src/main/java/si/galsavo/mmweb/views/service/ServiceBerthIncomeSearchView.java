/*
 * Contract the search presenter drives: form setup, table creation, clearing filters and a hook
 * called after each search.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceBerthIncomeSearchView extends BaseView {

	void init(MStorBerthIncome serviceBerthIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the table's own presenter, so the caller can start searches on it.
	 */
	ServiceBerthIncomeTablePresenter addServiceBerthIncomeTable(ProxyData proxy,
			MStorBerthIncome serviceBerthIncomeFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

}

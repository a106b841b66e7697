/*
 * Contract the search presenter uses to build the window, bind the filter bean, create the table
 * and show messages.
 */
package si.galsavo.mmweb.views.statistics;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthIncomeInstrSearchView extends BaseView {

	void init(BerthIncomeInstr berthIncomeInstrFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Returns the table presenter the caller keeps for later searches.
	 */
	BerthIncomeInstrTablePresenter addBerthIncomeInstrTable(ProxyData proxyData, BerthIncomeInstr berthIncomeInstrFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void showError(String string);
	void showInfo(String info);
	void showNotification(String notification);
}

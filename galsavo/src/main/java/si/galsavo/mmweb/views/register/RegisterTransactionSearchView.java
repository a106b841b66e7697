/*
 * Contract the search presenter uses to build the filter form, attach the result table, and enable
 * or show individual filter fields.
 */
package si.galsavo.mmweb.views.register;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RegisterTransactionSearchView extends BaseView {
	
	public void init(VMoney moneyFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the presenter of the newly added table; the caller keeps it for later searches.
	 */
	public RegisterTransactionTablePresenter addRegisterTransactionTable(ProxyData proxy, VMoney moneyFilterData);
	
	public void clearAllFormFields();
	
	public void showResultsOnSearch();
	
	public void setExchangeNnlocationIdFieldEnabled(boolean enabled);
	
	public void setExchangeNBlagajneFieldEnabled(boolean enabled);
	
	public void setExchangeNnlocationIdFieldVisible(boolean visible);
}

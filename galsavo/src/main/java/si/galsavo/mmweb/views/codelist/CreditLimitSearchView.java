/*
 * Contract for the credit limit search window. It binds filter fields to a VCreditLimit, adds the
 * result table and returns the presenter that drives it, and clears single filter fields by
 * property id.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CreditLimitSearchView extends BaseView {

	void init(VCreditLimit creditLimitFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	CreditLimitTablePresenter addCreditLimitTable(ProxyData proxyData, VCreditLimit creditLimitFilterData);

	void showResultsOnSearch();

	void clearFieldValueById(String id);
	
}

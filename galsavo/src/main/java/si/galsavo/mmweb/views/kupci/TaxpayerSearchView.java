/*
 * The taxpayer search presenter drives this contract: build the filter form, attach the results
 * table and return its presenter, clear the filters and react after a search.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxpayerSearchView extends BaseView {

	void init(VTaxpayer taxpayerFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	TaxpayerTablePresenter addTaxpayerTable(ProxyData proxyData, VTaxpayer taxpayerFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
}

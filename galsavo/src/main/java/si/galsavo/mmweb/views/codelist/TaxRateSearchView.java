/*
 * Operations the tax-rate search presenter calls on its window: building the filter form and the
 * lazy table, clearing the form, and reacting after a search.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TaxRateSearchView extends BaseView {

	void init(SDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	TaxRateTablePresenter addTaxRateTable(ProxyData proxyData, SDavek sDavekFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}

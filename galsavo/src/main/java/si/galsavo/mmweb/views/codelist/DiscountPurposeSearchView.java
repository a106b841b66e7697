/*
 * Contract a discount-purpose search window fulfils for DiscountPurposeSearchPresenter: bind the
 * filter bean and option lists, create the results table with its presenter, clear the form, and
 * react after a search.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DiscountPurposeSearchView extends BaseView {

	void init(Nnamenpopust namenPopustFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	DiscountPurposeTablePresenter addDiscountPurposeTable(ProxyData proxyData, Nnamenpopust namenPopustFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}

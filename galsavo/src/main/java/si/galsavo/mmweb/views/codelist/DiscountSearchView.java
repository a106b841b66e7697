/*
 * Contract DiscountSearchPresenter uses to drive a discount search window: bind the filter bean
 * and option lists, create the results table with its presenter, clear one field by property id,
 * and close.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DiscountSearchView extends BaseView {

	void init(VNnpopust nnpopustFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	DiscountTablePresenter addDiscountTable(ProxyData proxyData, VNnpopust nnpopustFilterData);
	
	void showResultsOnSearch();

	void clearFieldValueById(String id);

}

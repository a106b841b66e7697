/*
 * Contract the search presenter uses to drive its window: bind the filter form, embed the results
 * table and return its presenter, then react to clear and search.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTypeSearchView extends BaseView {

	void init(VNncard nncardFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	PaymentTypeTablePresenter addPaymentTypeTable(ProxyData proxy, VNncard nncardFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();

}

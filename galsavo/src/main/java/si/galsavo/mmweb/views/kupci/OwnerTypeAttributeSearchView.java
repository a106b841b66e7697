/*
 * Search window contract: binding the filter bean with its data sources, creating the table and
 * returning its presenter, clearing the filters and reacting to a search.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerTypeAttributeSearchView extends BaseView {
	
	void init(VNnvrskupAtributi nnvrskupAtributiFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	OwnerTypeAttributeTablePresenter addOwnerTypeAttributeTable(ProxyData proxyData, VNnvrskupAtributi nnvrskupAtributiFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
}

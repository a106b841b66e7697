/*
 * Lets the search presenter set up the filter form, add the results table and get back the table
 * presenter, clear the fields and show results after a search.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseDocumentTemplateSearchView extends BaseView {

	void init(VIssueDocumentTemplate warehouseDocumentTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	WarehouseDocumentTemplateTablePresenter addWarehouseDocumentTemplateTable(ProxyData proxyData, VIssueDocumentTemplate warehouseDocumentTemplateFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
}

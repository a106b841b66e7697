/*
 * Contract between the search presenter and its window: bind the filter form, add the result
 * table, clear fields and lock the location field.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseDocumentSearchView extends BaseView {

	void init(VSDokument warehouseDocumentFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Builds the table view and its presenter and returns the presenter, which the caller keeps
	 * for running searches.
	 */
	WarehouseDocumentTablePresenter addWarehouseDocumentTable(ProxyData proxy, VSDokument warehouseDocumentFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setIdLokacijaFieldEnabled(boolean isEnabled);

}

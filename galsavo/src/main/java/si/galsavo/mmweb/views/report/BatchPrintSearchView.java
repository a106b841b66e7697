/*
 * Operations the search presenter calls on its window: building the filter form, adding the result
 * table and returning its presenter, clearing the filters, and a hook run after each search.
 */
package si.galsavo.mmweb.views.report;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BatchPrintSearchView extends BaseView {

	void init(VBatchPrint batchPrintFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	BatchPrintTablePresenter addBatchPrintTable(ProxyData proxyData, VBatchPrint batchPrintFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
}

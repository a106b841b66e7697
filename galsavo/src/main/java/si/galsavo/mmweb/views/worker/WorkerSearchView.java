/*
 * Contract between the worker search presenter and its window: form setup from the filter and
 * dropdown lists, table creation, clearing, and control of the location field.
 */
package si.galsavo.mmweb.views.worker;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerSearchView extends BaseView {

	void init(Nndelavc nndelavcFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	WorkerTablePresenter addWorkerTable(ProxyData proxyData, Nndelavc nndelavcFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

}

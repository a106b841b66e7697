/*
 * Defines what the search presenter needs from its view: binding the filter bean, creating the
 * table presenter, reacting to a search and clearing a filter field by property id.
 */
package si.galsavo.mmweb.views.worker;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTaskStatusSearchView extends BaseView {

	void init(WorkerTaskStatus workerTaskStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * The returned presenter queries with the filter bean passed in here.
	 */
	WorkerTaskStatusTablePresenter addWorkerTaskStatusTable(ProxyData proxyData, WorkerTaskStatus workerTaskStatusFilterData);

	void showResultsOnSearch();

	void clearFieldValueById(String id);
}

/*
 * View contract for the crane planner status search, through which the search presenter binds the
 * filter, creates the table presenter, shows results and clears single fields.
 */
package si.galsavo.mmweb.views.najave;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CranePlannerStatusSearchView extends BaseView {

	void init(NnajaveStatus nnajaveStatusFilterData, Map<String, ListDataSource<?>> initialDataSourceMap);

	/**
	 * Implementations both place the table and return its presenter, which the search presenter
	 * keeps for later searches.
	 */
	CranePlannerStatusTablePresenter addCranePlannerStatusTable(ProxyData proxy,
			NnajaveStatus nnajaveStatusFilterData);

	void showResultsOnSearch();

	void clearFieldValueById(String id);
}

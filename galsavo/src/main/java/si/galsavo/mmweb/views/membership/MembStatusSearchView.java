/*
 * Filter form plus results table for Nnmembstatus; addMembStatusTable builds the table and returns
 * its presenter, which MembStatusSearchPresenter keeps for later searches.
 */
package si.galsavo.mmweb.views.membership;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MembStatusSearchView extends BaseView {

	void init(Nnmembstatus nnmembstatusFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	MembStatusTablePresenter addMembStatusTable(ProxyData proxy, Nnmembstatus nnmembstatusFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	
}

/*
 * Contract for the quick search window: init builds the filter form, and addQuickSearchTable
 * creates the result table and returns its presenter. It also has hooks for clearing and for after
 * a search.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuickSearchSearchView extends BaseView {

	void init(Nniskanje nniskanjeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	QuickSearchTablePresenter addQuickSearchTable(ProxyData proxyData, Nniskanje nniskanjeFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
}

/*
 * Operations the search presenter calls to build the filter form, attach the results table and
 * react to search and clear clicks.
 */
package si.galsavo.mmweb.views.marina;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPattern;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PatternSearchView extends BaseView {
	
	void init(VPattern patternFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	PatternTablePresenter addPatternTable(ProxyData proxyData, VPattern patternFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
}

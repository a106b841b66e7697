/*
 * Contract the search presenter drives: it initialises the form with the filter, asks the view to
 * create and attach the results table with its presenter, and triggers clearing and result
 * display.
 */
package si.galsavo.mmweb.views.liveaboard;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface LiveaboardSearchView extends BaseView {
	
	public void init(Liveaboard liveaboardFilterData,Map<String,ListDataSource<?>> dataSourceMap);
	
	public LiveaboardTablePresenter addLiveaboardTable(ProxyData proxy, Liveaboard liveaboardFilterData);
	
	public void clearAllFormFields();
	
	public void showResultsOnSearch();

}

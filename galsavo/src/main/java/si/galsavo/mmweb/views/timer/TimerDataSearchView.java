/*
 * Contract for the timer search screen: init takes the filter object and dropdown sources keyed by
 * name, and addTimerDataTable builds the result table and returns its presenter.
 */
package si.galsavo.mmweb.views.timer;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TimerDataSearchView extends BaseView {
	void init(TimerData timerDataFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	TimerDataTablePresenter addTimerDataTable(ProxyData proxyData, TimerData timerDataFilterData);
	
	void clearAllFormFields();
	void showResultsOnSearch();
}

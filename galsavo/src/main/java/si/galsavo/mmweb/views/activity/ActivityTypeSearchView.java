/*
 * Contract for the search window: bind a filter bean to fields, attach a results table and return
 * its presenter, clear filters, and react after a search.
 */
package si.galsavo.mmweb.views.activity;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ActivityTypeSearchView extends BaseView {
	
	void init(NnactivityType activityTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	ActivityTypeTablePresenter addActivityTypeTable(ProxyData proxyData, NnactivityType activityTypeFilterData);
	
	void clearAllFormFields();
	void showResultsOnSearch();
}

/*
 * Operations HikEventSearchPresenter needs from the event search screen: building the filter form
 * from the data source map, attaching the results table, and resetting or reloading the minor
 * event type field.
 */
package si.galsavo.mmweb.views.hikvision;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.HikMinorEventType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface HikEventSearchView extends BaseView {
	
	void init(HikEvent filterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the presenter of the added table, which the caller uses to start searches.
	 */
	HikEventTablePresenter addEventTable(ProxyData proxyData, HikEvent filterData);	
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setMinorEventTypeIdFieldValue(Long value);
	
	void setMinorEventTypeDataSource(List<HikMinorEventType> dataSource);
}

/*
 * Operations the alarm-check search presenter performs on its view: building the filter form,
 * adding the result table, clearing filters and showing results.
 */
package si.galsavo.mmweb.views.alarm;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AlarmCheckSearchView extends BaseView {

	void init(AlarmCheck alarmCheckFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Builds the result table around the given filter entity and returns the presenter that later
	 * searches go through.
	 */
	AlarmCheckTablePresenter addAlarmCheckTable(ProxyData proxy,
			AlarmCheck alarmCheckFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}

/*
 * Contract for the manager window: init binds the form to the presenter's filter object and must
 * run first; after it, the table can be filled, the info field reset, or a row's options window
 * opened.
 */
package si.galsavo.mmweb.views.timer;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.TimerMemoryData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TimerMemoryDataManagerView extends BaseView {

	void init(TimerMemoryData timerMemoryData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();
	
	void updateTimerMemoryDataTable(List<TimerMemoryData> timerMemoryDataList);
	
	void setTextFieldValueById(String propertyId, String value);
	
	void showTimerMemoryDataClickOptionsView(TimerMemoryData selectedTimerMemoryData);
}

/*
 * View contract for the temporary-exit form: binding two beans, toggling field visibility and
 * pushing computed values back into the date and day-count fields.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Date;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselTemporaryExitView extends BaseView{

	void init(PlovilaMovementData vesselMovementData, CommonBindData commonBindData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();

	void showWarning(String warning);
	
	void showNotification(String message);

	void setFieldVisibleById(String id, boolean visible);

	void setSubleaseFieldVisible(boolean visible);

	void setDateFromValue(Date value);

	void setDateToValue(Date value);

	/**
	 * Takes the day count as a number; the view converts it for display.
	 */
	void setNumberOfDaysValue(Integer numOfDays);
}

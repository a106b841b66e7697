/*
 * Operations the charter filter presenter calls on its form: binding the beans and choice lists,
 * showing messages, closing, enabling and setting single fields, and opening the legend and
 * manager views.
 */
package si.galsavo.mmweb.views.charter;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationCharterFilterFormView extends BaseView {

	/**
	 * The map holds the timeUnit, status and plovilaModel choice lists; the fields are bound to
	 * both beans so edits update them.
	 */
	void init(CommonBindData commonBindData, VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warningMsg);

	void showNotification(String successMsg);
	
	void showError(String errMsg);

	void closeView();
	
	void setDateFromFilterFieldEnabled(boolean enabled);
	
	void setDateToFilterFieldEnabled(boolean enabled);
	
	void setNumberOfDaysFieldEnabled(boolean enabled);

	void setDateFromFilterFieldValue(LocalDateTime dateTimeNow);

	void setDateToFilterFieldValue(LocalDateTime dateTimeTo);

	void setNumberOfDaysFieldValue(Integer numberOfDays);
	
	void setTimeUnitFieldValue(String timeUnitValue);

	void setStatusFieldValue(Long status);

	void setPlovilaImeFieldValue(String plovilaIme);

	void setPlovilaModelFieldValue(String plovilaModel);

	void showReservationCharterLegendView();

	void showReservationCharterManagerView(VRezervacije filterData);

}
